/*
 * Gives the career and the achievements some progress, then opens the reset screen twice from
 * Options. The first visit answers No and must keep the adventure level; the second answers Yes
 * and must clear the level, best score, boosts and achievement.
 */
package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ResetTest {
	/** No keeps the career; Yes clears the career and the achievements and returns to Options. */
	@Test
	public void yesClearsACareerWithProgress() {
		Device d = Menus.start(true);
		// Every value checked later is set away from zero or false first.
		CGUserCareer.SetAdventureLevel(14);
		CGUserCareer.m_arrLevelBestScore[0] = 5000;
		CGUserCareer.m_arrBoostAvailable[0] = true;
		CGAchievements.completeAchievement(0);
		Menus.open(d, 240, 388, OptionsScreen.class);

		Menus.open(d, 240, 577, ResetAppScreen.class);
		// The right-hand button (No) returns to Options.
		Menus.open(d, 335, 508, OptionsScreen.class);
		assertEquals(14, CGUserCareer.GetAdventureLevel());
		Menus.open(d, 240, 577, ResetAppScreen.class);
		// The left-hand button (Yes) also returns to Options.
		Menus.open(d, 145, 508, OptionsScreen.class);
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertEquals(0, CGUserCareer.m_arrLevelBestScore[0]);
		assertFalse(CGUserCareer.isAnyBoostUnlocked());
		assertFalse(CGAchievements.isAchievementCompleted(0));
	}
}
