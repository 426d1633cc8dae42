/*
 * Plays level 1 of world 1 and lets every ball fall. After the first miss, the life count drops
 * from 5 to 4 and the HUD shows it. The helper Player.lose then misses every ball until no lives
 * remain. From the loss screen, Retry restarts the same level with five lives, and Exit leads back
 * to level selection.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core.RandSync;
import dormerix.core_gui.Peek;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StoryLossTest {
	/** Every ball launched from the paddle and missed: the lives run out, the level is lost; Retry, Exit. */
	@Test
	public void losingEveryLifeLosesTheLevel() {
		Device d = Menus.start(false);
		Player.openLevel(d, 1, 1);
		Player.toGame(d);
		RandSync.SetStartValue(1); // the ball's path takes random turns
		// A tap on the left half of the paddle launches the ball; with no finger on the paddle
		// afterwards, the ball is missed.
		d.tap(195, 665);
		assertTrue(CGEngine.m_Ball[0].isReady);
		assertTrue(d.runUntil(() -> CGLevelStats.m_nLifes == 4, 2000));
		// Two more frames let the HUD redraw the life count.
		d.frames(2);
		assertEquals("4", Peek.text(201));
		// Waits until a fresh ball rests on the paddle, ready for Player.lose to launch.
		assertTrue(d.runUntil(() -> CGEngine.m_Ball[0] != null && !CGEngine.m_Ball[0].isReady, 200));
		assertTrue(Player.lose(d, 10000));
		assertEquals(0, CGLevelStats.m_nLifes);

		assertTrue(d.waitFor(LevelLostScreen.class, 100));
		d.tap(340, 456); // Retry
		assertTrue(d.waitFor(HudScreen.class, 100));
		assertEquals(5, CGLevelStats.m_nLifes);
		assertEquals(0, CGEngine.m_nCurrentLevel);
		// The loss screen is set directly, to reach its Exit without losing again.
		UIScreen.SetCurrentScreen(new LevelLostScreen());
		d.tap(140, 456); // Exit
		assertTrue(d.waitFor(SelectLevelScreen.class, 200));
	}
}
