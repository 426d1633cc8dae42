/*
 * Opens the exit question: No returns to the main menu, and Yes flags the app to end and finishes
 * the activity. Career progress, an achievement and the steering sensitivity, all set beforehand,
 * are wiped and loaded again to prove that Yes saved them. Destroying the activity then sets the
 * exit code.
 */
package dormerix.project_gui;

import static org.junit.Assert.*;

import com.buongiorno.wrapper.util.Utils;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	/** Exit asks; No returns; Yes saves, finishes the activity, whose end then exits the app. */
	@Test
	public void yesSavesAndFinishesTheActivity() {
		Device d = Menus.start(true);
		Menus.open(d, 240, 658, AbortAppScreen.class);
		// No, at x 335, returns to the menu and the activity keeps running.
		Menus.open(d, 335, 508, MainMenuScreen.class);
		assertFalse(d.activity.isFinishing());

		CGUserCareer.SetAdventureLevel(7);
		CGAchievements.completeAchievement(5);
		Options.stearingSensitivity = 2.1f;
		Menus.open(d, 240, 658, AbortAppScreen.class);
		d.tap(145, 508);
		assertTrue(ApplicationData.m_bDestroyApp);
		assertTrue(d.activity.isFinishing());

		// The in-memory state is reset and then reloaded from storage, so the values read back can
		// only have come from what Yes saved.
		CGUserCareer.Reset();
		CGAchievements.Reset();
		Options.reset();
		CGUserCareer.Load();
		CGAchievements.Load();
		Options.readConfigurationFromStore();
		assertEquals(7, CGUserCareer.GetAdventureLevel());
		assertTrue(CGAchievements.isAchievementCompleted(5));
		assertEquals(2.1f, Options.stearingSensitivity, 0.001f);

		// The exit code stays -1 until the activity is destroyed, and only then becomes 0.
		assertEquals(-1, Utils.m_nExitCode);
		d.controller.pause().stop().destroy();
		assertEquals(0, Utils.m_nExitCode);
	}
}
