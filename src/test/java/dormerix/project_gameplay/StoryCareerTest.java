/*
 * Drives the win screen twice without playing, setting galaxy, level and career progress directly.
 * After the last level of world 1, Next leads into world 2 level 1, through the boost popup and
 * three tutorials. The career is then saved on pause and reloaded. After the last level of the
 * third world, Next ends on the career's final screen, and that screen's Exit leads to the main
 * menu.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core_gui.Peek;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StoryCareerTest {
	/** The win screen of the last level of world 1 and of the last level of all. */
	@Test
	public void nextGoesIntoTheNextWorldThenToTheEndOfCareer() {
		Device d = Menus.start(false);
		// Galaxy 0 with level 11 is the twelfth level, the last one of world 1.
		CGEngine.m_nCurrentGalaxy = 0;
		CGEngine.m_nCurrentLevel = 11;
		CGUserCareer.SetAdventureLevel(11);
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		// Showing the win screen moves the career from 11 to 12.
		assertEquals(12, CGUserCareer.GetAdventureLevel());
		assertTrue(CGUserCareer.m_arrBoostAvailable[0] && CGUserCareer.m_arrBoostAvailable[1]);
		assertFalse(CGUserCareer.m_arrBoostAvailable[2]);
		assertTrue(Peek.shown(100));
		assertEquals("/menu/b_boost_2.png", Peek.image(104));
		d.tap(382, 686); // Next
		assertTrue(d.waitFor(SelectBoostScreen.class, 100));
		assertEquals("2 - 1", Peek.text(60));
		d.tap(346, 726); // Play
		assertEquals(3, Player.toGame(d)); // controls, story mode, the vertical mover
		assertEquals(1, CGEngine.m_nCurrentGalaxy);
		assertEquals(0, CGEngine.m_nCurrentLevel);
		// The vertical-mover tutorial, once shown, is marked off for later games.
		assertFalse(CGUserCareer.BlockTutorialInfo[5]);
		d.back();
		d.tap(240, 375); // restart
		assertTrue(d.waitFor(RestartLevelScreen.class, 50));
		d.tap(145, 508);
		// On a restart no tutorial shows again.
		assertEquals(0, Player.toGame(d));
		d.controller.pause(); // the career is saved
		// The flag is set to true in memory, so if Load reads it back as false, the saved career
		// is the one that was used.
		CGUserCareer.BlockTutorialInfo[5] = true;
		CGUserCareer.Load();
		assertFalse(CGUserCareer.BlockTutorialInfo[5]);
		d.controller.resume();

		// Galaxy 2, level 11 and career level 35 make this the last level of all.
		CGEngine.m_nCurrentGalaxy = 2;
		CGEngine.m_nCurrentLevel = 11;
		CGUserCareer.SetAdventureLevel(35);
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		assertTrue(Peek.shown(60));
		d.tap(382, 686);
		assertTrue(d.waitFor(EndOfCareerScreen.class, 100));
		d.back();
		// Back leaves the end-of-career screen in place.
		assertTrue(d.screen() instanceof EndOfCareerScreen);
		d.tap(240, 723); // Exit
		assertTrue(d.waitFor(MainMenuScreen.class, 200));
	}
}
