/*
 * Plays timed mode from mode select with a fixed seed, launching the ball once and waiting for the
 * 80 s clock to run out. The score must be positive and the time between 80 and 83 s. Both must
 * appear on the score screen and become the first timed bests, and Exit must return to the main
 * menu.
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
public class TimedModeTest {
	/** Timed from mode select: the ball is launched once and the 80 s clock runs out. */
	@Test
	public void timedRunsOutThenExit() {
		Device d = Modes.start(Modes.TIMED);
		assertEquals(3, CGEngine.m_nGameMode);
		d.tap(240, 400);
		// 40 s is half the clock, so the HUD must still be up.
		d.waitMs(40000);
		assertTrue("still playing at half time", d.screen() instanceof HudScreen);
		assertTrue(d.waitFor(TimedScoreScreen.class, 1400));

		// The remaining time stops at exactly zero.
		assertEquals(0, CGEngine.m_TimedModeTime);
		int score = CGLevelStats.m_nScore, time = CGLevelStats.m_nTimeStatsInMs;
		assertTrue(score > 0 && time >= 80000 && time < 83000);
		Modes.assertScoreScreenShows(score, time);
		assertEquals(score, CGUserCareer.m_arrBestForTimed[0][0]);
		assertEquals(time, CGUserCareer.m_arrBestForTimed[0][1]);

		d.frames(10);
		d.tap(140, 716); // Exit
		assertTrue(d.waitFor(MainMenuScreen.class, 300));
	}
}
