/*
 * Marks achievement 13 complete, opens the achievements screen and pages with the left and right
 * arrows. One step left from the first entry wraps to the 14th, which shows its header,
 * description and colour icon. One step right wraps back to the first entry, which is not earned.
 */
package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.core_gui.Peek;
import dormerix.project_gameplay.CGAchievements;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	/** Left and right cycle through the 14 achievements; an earned one shows its colour icon. */
	@Test
	public void showsAnEarnedAchievement() {
		Device d = Menus.start(true);
		// Index 13 is the last of the 14, shown as 14 / 14.
		CGAchievements.completeAchievement(13);
		Menus.open(d, 240, 568, AchievementsScreen.class);
		AchievementsScreen s = (AchievementsScreen) d.screen();
		// The first entry is not earned, so its colour icon is hidden.
		assertFalse(Peek.shown(8));

		d.tap(80, 657);
		assertEquals("14 / 14", Peek.text(13));
		assertEquals(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_13"), Peek.text(12));
		assertEquals(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_LONG_DESCRIPTION_13"), Peek.text(11));
		assertTrue(Peek.shown(8));
		d.tap(400, 657);
		assertEquals("1 / 14", Peek.text(13));
		assertFalse(Peek.shown(8));
		// Back to the main menu.
		Menus.open(d, 240, 747, MainMenuScreen.class);
	}
}
