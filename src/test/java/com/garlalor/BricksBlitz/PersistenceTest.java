package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;

import com.buongiorno.wrapper.util.Utils;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
	/**
	 * A level won (with its achievement) is saved when the activity pauses and is there after it is
	 * destroyed; an option changed afterwards is saved by quitting, which alone ends the process.
	 */
	@Test
	public void progressOutlivesTheActivity() {
		Device d = new Device();
		Menus.toMainMenu(d, true);
		// The score makes the win screen count level 1-1 as won.
		CGLevelStats.m_nScore = 1234; // level 1-1 won
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		d.frame();
		// Destroyed without quitting, the exit code stays -1, so the process is not ended.
		d.controller.pause().stop().destroy();
		assertEquals(-1, Utils.m_nExitCode);

		d = new Device();
		d.activity.onWindowFocusChanged(true);
		// The memory is lost; a fresh start (options) and the splash (career, achievements) read
		// the stores back, as in a new process.
		Options.reset();
		CGUserCareer.Reset();
		CGAchievements.Reset();
		ApplicationData.startApp();
		Menus.toMainMenu(d, true);
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(1234, CGUserCareer.GetLevelScore(0));
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_FirstTimeWinner));

		UIScreen.SetCurrentScreen(new StearingOptions());
		d.frame();
		d.tap(240, 587); // tap control instead of swipe
		assertFalse(Options.inGameControlsBySwype);
		// Quitting is what must save the option changed above.
		UIScreen.SetCurrentScreen(new AbortAppScreen());
		d.frame();
		d.tap(145, 508); // Yes
		assertTrue(d.activity.isFinishing());
		// The option is cleared and then read back, so only the stored value can pass.
		Options.reset();
		Options.readConfigurationFromStore();
		assertFalse(Options.inGameControlsBySwype);
		d.controller.pause().stop().destroy();
		// Only the quit path sets exit code 0 on destroy.
		assertEquals(0, Utils.m_nExitCode);
	}
}
