package dormerix.project_gameplay;

import static org.junit.Assert.*;

import com.garlalor.BricksBlitz.Modes;

import dormerix.core.RandSync;
import dormerix.core_gui.Peek;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ModeRulesTest {
	/** Survival's board step and its timing, the score screen's Back and kept bests, then timed's wave, +10 s and time achievements. */
	@Test
	public void survivalStepsAndTimedWaveAndTime() {
		Device d = Menus.start(true);
		// 6000 ms pass first, so a step timer counted from engine start would already be due at
		// the game's start. The next check rules that out.
		d.waitMs(6000); // the engine's clock runs in the menus too
		RandSync.SetStartValue(1);
		Modes.enterMode(d, Modes.SURVIVAL);
		CGBoard b = CGEngine.m_Board;
		assertEquals("no step as the game begins", 0, b.m_nSurvivalStepsCounter);

		// Every 6000 - 100 * steps ms, with the ball waiting on the paddle, the blocks come down a row.
		assertTrue(d.runUntil(() -> b.m_nSurvivalStepsCounter == 1, 250));
		int t1 = CGEngine.m_nLastBoardDownTime;
		GameObject block = b.GetObjectByCords(0, 6);
		double y = block.m_fY;
		assertTrue(d.runUntil(() -> b.m_nSurvivalStepsCounter == 2, 250));
		int t2 = CGEngine.m_nLastBoardDownTime;
		// The second step comes 6000 - 100 * 1 = 5900 ms later, at most one frame late.
		assertTrue("step after " + (t2 - t1), t2 - t1 > 5900 && t2 - t1 <= 5900 + Device.FRAME_MS);
		// The block moves down one block height, from row 6 to row 7.
		assertEquals(y + CGBoard.eBlockHeight, block.m_fY, 0.01);
		assertEquals(7, block.m_nCordOnBoardY);
		assertNotNull("a new row came in", b.GetObjectByCords(0, 0));
		// Never under 2000 ms.
		b.m_nSurvivalStepsCounter = 50;
		assertTrue(d.runUntil(() -> b.m_nSurvivalStepsCounter == 51, 100));
		int t3 = CGEngine.m_nLastBoardDownTime;
		assertTrue("step after " + (t3 - t2), t3 - t2 > 2000 && t3 - t2 <= 2000 + Device.FRAME_MS);
		// Not while a ball is near a block.
		CGEngine.m_nLastBoardDownTime = CGEngine.globalTime - 10000;
		// The ball sits 35 right of and 40 below the block's position, near enough to hold the
		// step back.
		CGEngine.m_Ball[0].vecPos.x = block.m_fX + 35;
		CGEngine.m_Ball[0].vecPos.y = block.m_fY + 40;
		CGEngine.UpdateSurvivalBoard();
		assertEquals(51, b.m_nSurvivalStepsCounter);
		// At y 650 the ball is away from the blocks, so the step goes ahead.
		CGEngine.m_Ball[0].vecPos.y = 650;
		CGEngine.UpdateSurvivalBoard();
		assertEquals(52, b.m_nSurvivalStepsCounter);
		// A section's top row comes in last; the next step starts another section.
		b.m_CurrentSurvivalLevelLine = 0;
		LevelScenario section = b.m_SurvivalLevels[b.m_CurrentSurvivalLevel];
		CGEngine.m_nLastBoardDownTime = CGEngine.globalTime - 10000;
		CGEngine.UpdateSurvivalBoard();
		assertEquals(-1, b.m_CurrentSurvivalLevelLine);
		for (int x = 0; x < CGBoard.eGridSizeX; x++)
			assertEquals(section.m_Data[x][0] > 0, b.GetObjectByCords(x, 0) != null);

		// A worse result keeps the bests; Back returns to the main menu.
		CGUserCareer.m_arrBestForSurvival[0][0] = 99999;
		CGUserCareer.m_arrBestForSurvival[0][1] = 3600000;
		UIScreen.SetCurrentScreen(new SurvivalScoreScreen());
		assertEquals(99999, CGUserCareer.m_arrBestForSurvival[0][0]);
		assertEquals(3600000, CGUserCareer.m_arrBestForSurvival[0][1]);
		// 3600000 ms shows as 3600.
		assertEquals("3600", Peek.text(27));
		d.frames(10);
		d.back();
		assertTrue(d.waitFor(MainMenuScreen.class, 300));

		Modes.enterMode(d, Modes.TIMED);
		CGBoard tb = CGEngine.m_Board;
		// An empty board brings the next wave once the balls are low.
		for (int id = 0; id < CGBoard.eGridSizeX * CGBoard.eGridSizeY; id++)
			for (GameObject go; (go = tb.GetObjectByID(id)) != null; ) {
				tb.RemoveByID(id);
				CGEngine.m_CollisionScene.Remove(go.m_CollisionObject);
			}
		assertTrue(tb.IsBoardEmpty());
		CGEngine.m_Ball[0].vecPos.y = 400;
		tb.CheckNewTimedLevel();
		assertTrue("no wave while a ball is high", tb.IsBoardEmpty());
		CGEngine.m_Ball[0].vecPos.y = 650;
		d.frame();
		assertFalse("the next wave", tb.IsBoardEmpty());

		// Power-up 10 caught on the paddle adds 10 s.
		int time0 = CGEngine.m_TimedModeTime, g0 = CGEngine.globalTime;
		PowerupObject p = new PowerupObject();
		p.Init(CGEngine.m_PaddleObject.m_fX - 30, 600, 60, 60, CGFallingPowerUp.POWER_ADDTIME, 5000);
		CGFallingPowerUp.m_Vector.add(p);
		assertTrue(d.runUntil(() -> CGFallingPowerUp.m_Vector.isEmpty(), 100));
		// The clock ran down while the power-up fell: start - elapsed + 10000.
		assertEquals(time0 - (CGEngine.globalTime - g0) + 10000, CGEngine.m_TimedModeTime);

		// 30 and 60 minutes of timed play earn the timed achievements, not survival's or stage 1's.
		CGAchievements.AddTimedTime(30 * 60 * 1000);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_Timed30Minutes));
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_Survi30Minutes));
		// Timed play adds up across calls, so a second 30 minutes makes 60.
		CGAchievements.AddTimedTime(30 * 60 * 1000);
		assertTrue(CGAchievements.isAchievementCompleted(8));
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_Stage1Completed));
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_Survi60Minutes));
	}
}
