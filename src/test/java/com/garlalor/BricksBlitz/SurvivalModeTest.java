/*
 * Plays survival mode from mode select with a fixed seed, launching the ball once with no further
 * input until blocks reach row 20 and the score screen appears. It checks that score and time
 * match the score screen and the first survival bests. It then checks that Retry restarts survival
 * with step counter and score at zero. rowHasBlock scans one board row across all eGridSizeX
 * columns.
 */
package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;

import dormerix.project_gameplay.*;
import dormerix.project_gui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class SurvivalModeTest {
	/** Survival from mode select: the ball is launched once, lost, and the board comes down to the dead line. */
	@Test
	public void survivalLostAtDeadLineThenRetry() {
		Device d = Modes.start(Modes.SURVIVAL);
		assertEquals(2, CGEngine.m_nGameMode);
		assertEquals("the first survival level", 0, CGEngine.m_nSurvivalLevel);
		d.tap(240, 400);
		assertTrue(d.waitFor(SurvivalScoreScreen.class, 3600));

		assertTrue("a block reached the dead line", rowHasBlock(20));
		int score = CGLevelStats.m_nScore, time = CGLevelStats.m_nTimeStatsInMs;
		// The run must last over a minute of game time before it is lost.
		assertTrue(score > 0 && time > 60000);
		assertTrue("the HUD's clock ran", CGLevelStats.m_nSurvTime > 60);
		Modes.assertScoreScreenShows(score, time);
		// Row 0 is the first survival level; column 0 holds the score and column 1 the time, and a
		// first run sets both.
		assertEquals(score, CGUserCareer.m_arrBestForSurvival[0][0]);
		assertEquals(time, CGUserCareer.m_arrBestForSurvival[0][1]);

		d.frames(10);
		d.tap(340, 716); // Retry
		assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen && CGEngine.m_bGameActive, 200));
		assertEquals(2, CGEngine.m_nGameMode);
		assertEquals(0, CGEngine.m_Board.m_nSurvivalStepsCounter);
		assertEquals(0, CGLevelStats.m_nScore);
		// An empty row 6 shows the board was rebuilt rather than kept at the dead line.
		assertFalse("the new board starts high", rowHasBlock(6));
	}

	/**
	 * Looks up every column without stopping early and reports whether any holds a block.
	 */
	private static boolean rowHasBlock(int y) {
		boolean found = false;
		for (int x = 0; x < CGBoard.eGridSizeX; x++)
			found |= CGEngine.m_Board.GetObjectByCords(x, y) != null;
		return found;
	}
}
