/*
 * On a new career, tries to enter worlds 2 and 3 and level 2 of world 1, checking that the lock
 * icons show and that each tap is refused.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core_gui.Peek;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StoryLockTest {
	/** A new career: worlds 2 and 3 and level 2 show their locks and refuse the touch. */
	@Test
	public void lockedWorldAndLevelRefuseTheTouch() {
		Device d = Menus.start(false);
		Player.toWorlds(d);
		assertTrue(Peek.shown(251) && Peek.shown(252));
		// World buttons sit at y = 105 + 150 × world, so 405 and 555 are worlds 2 and 3.
		d.tap(240, 405);
		d.tap(240, 555);
		d.frames(20);
		assertTrue(d.screen() instanceof SelectWorldScreen);
		assertEquals(0, CGEngine.m_nCurrentGalaxy);

		// World 1, at 105 + 150.
		d.tap(240, 255);
		assertTrue(d.waitFor(SelectLevelScreen.class, 100));
		assertTrue(!Peek.shown(15) && Peek.shown(25));
		assertEquals("/menu/level_star_empty.png", Peek.image(11));
		// Level 2 is locked until level 1 is won.
		Player.tapLevel(d, 2);
		d.frames(20);
		assertTrue(d.screen() instanceof SelectLevelScreen);
	}
}
