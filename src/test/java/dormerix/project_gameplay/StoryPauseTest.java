/*
 * Uses tap steering, where a press moves the paddle toward the pressed half. The test pauses with
 * the HUD button and checks that the ball and the level time stand still. It turns sound and music
 * off, resumes, and checks that the ball moves again. Back pauses a second time, and restart is
 * first declined, then accepted. A last pause quits to level selection and leaves the game
 * inactive.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.project_gui.*;
import dormerix.project_gui.Menus;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StoryPauseTest {
	/** Tap steering; pause by button and by Back: the game stands; resume, sound, music, restart, quit. */
	@Test
	public void pauseResumeRestartAndQuit() {
		Device d = Menus.start(false);
		Options.SoundOnOff = Options.MusicOnOff = true;
		Options.inGameControlsBySwype = false; // the paddle goes toward the half pressed
		Player.openLevel(d, 1, 1);
		Player.toGame(d);
		// A press on the right half for 5 frames carries the paddle past x 300.
		d.down(400, 760);
		d.frames(5);
		d.up(400, 760);
		double x = CGEngine.m_PaddleObject.m_fX;
		assertTrue(x > 300);
		// A press on the left half for 5 frames must move it more than 50 to the left.
		d.down(80, 760);
		d.frames(5);
		d.up(80, 760);
		assertTrue(CGEngine.m_PaddleObject.m_fX < x - 50);
		// A tap above the paddle launches the ball, so its y can be compared across the pause.
		d.tap(300, 400);
		d.frames(10);
		d.tap(441, 31); // pause
		assertTrue(d.screen() instanceof LevelPauseScreen);
		double y = CGEngine.m_Ball[0].vecPos.y;
		int time = CGLevelStats.m_nTimeStatsInMs;
		d.frames(20);
		// Twenty paused frames must leave the ball's y and the stats clock exactly as they were.
		assertEquals(y, CGEngine.m_Ball[0].vecPos.y, 0);
		assertEquals(time, CGLevelStats.m_nTimeStatsInMs);
		d.tap(160, 575); // sound
		d.tap(320, 575); // music
		assertFalse(Options.SoundOnOff || Options.MusicOnOff);
		d.tap(240, 285); // resume
		assertTrue(d.waitFor(HudScreen.class, 50));
		d.frames(5);
		// After 5 resumed frames, the ball's y has changed.
		assertNotEquals(y, CGEngine.m_Ball[0].vecPos.y, 0);

		d.back();
		assertTrue(d.screen() instanceof LevelPauseScreen);
		d.tap(240, 375); // restart
		assertTrue(d.waitFor(RestartLevelScreen.class, 50));
		d.tap(335, 508); // no
		assertTrue(d.waitFor(LevelPauseScreen.class, 50));
		d.tap(240, 375);
		assertTrue(d.waitFor(RestartLevelScreen.class, 50));
		d.tap(145, 508); // yes
		assertTrue(d.waitFor(LoadingScreen.class, 50));
		assertTrue(d.waitFor(HudScreen.class, 100));
		// After the restart, the ball waits on the paddle and the score is back to zero.
		assertFalse(CGEngine.m_Ball[0].isReady);
		assertEquals(0, CGLevelStats.m_nScore);

		d.back();
		d.tap(240, 465); // quit
		assertTrue(d.waitFor(QuitLevelScreen.class, 50));
		d.tap(145, 508); // yes
		assertTrue(d.waitFor(SelectLevelScreen.class, 200));
		// Quitting clears the flag that marks a game in progress.
		assertFalse(CGEngine.m_bGameActive);
	}
}
