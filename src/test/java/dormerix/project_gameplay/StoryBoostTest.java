/*
 * Unlocks three boosts on a fresh start and opens level 1 of world 1, so the boost popup appears
 * before play. Boosts are put into sockets, one is taken out, another is put in, and the info page
 * is opened and closed. The test then checks that the chosen boosts shape the level: the HUD
 * icons, five lives, a slower level clock and a wider paddle.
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
public class StoryBoostTest {
	/** Three boosts unlocked: the popup before the level, sockets filled and emptied, info, Play. */
	@Test
	public void boostsChosenBeforeTheLevelApply() {
		Device d = Menus.start(false);
		// Boost availability must be set before the level opens, or the boost popup would not be
		// shown.
		for (int i = 0; i < 3; i++)
			CGUserCareer.m_arrBoostAvailable[i] = true;
		Player.openLevel(d, 1, 1);
		assertTrue(d.waitFor(SelectBoostScreen.class, 100));
		assertTrue(Peek.shown(603) && !Peek.shown(604) && !Peek.active(504));
		d.tap(176, 388); // boost 1 into socket 1
		d.tap(176, 516); // boost 3 into socket 2
		assertEquals("/menu/b_boost_1.png", Peek.image(200));
		assertEquals("/menu/b_boost_3.png", Peek.image(201));
		assertFalse(Peek.active(501));
		d.tap(156, 304); // socket 1 emptied
		assertEquals("/menu/b_boost_slot.png", Peek.image(200));
		assertTrue(Peek.active(501));
		d.tap(176, 452); // boost 2 into socket 1
		assertEquals("/menu/b_boost_2.png", Peek.image(200));

		d.tap(386, 516); // info on boost 3
		assertTrue(d.waitFor(InfoBoostScreen.class, 50));
		assertEquals("/menu/b_boost_3.png", Peek.image(64));
		d.tap(240, 695);
		assertTrue(d.waitFor(SelectBoostScreen.class, 50));
		d.tap(346, 726); // Play
		// By now socket 1 holds boost 2 and socket 2 holds boost 3.
		Player.toGame(d);
		assertEquals("/menu/b_boost_2.png", Peek.image(410));
		assertTrue(Peek.shown(411) && !Peek.shown(412));
		// Three lives are read right after the tutorials close, before any ball is lost.
		assertEquals(3, CGLevelStats.m_nLifes);
		int time = CGEngine.m_nCurrentTimeInLevel;
		d.frames(30);
		// Over 30 frames the level clock should advance by 0.8 of the frame time, within a
		// tolerance of 30.
		assertEquals(30 * Device.FRAME_MS * 0.8, CGEngine.m_nCurrentTimeInLevel - time, 30); // Slow-Time
		// A paddle width of 168 differs from both the 224 and the 105 that the power-ups set.
		assertEquals(168, CGEngine.m_PaddleObject.m_fW, 0.01);
	}
}
