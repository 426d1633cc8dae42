package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gui.*;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** From the logos through language, sound and splash to the main menu, and the exit question. */
	@Test
	public void startReachesTheMainMenuAndBackAsksToExit() {
		Device d = new Device();
		assertTrue(d.waitFor(Logo2Screen.class, 100));
		assertTrue(d.waitFor(LanguageScreen.class, 150));
		// The sixth language button is hidden: a touch there does nothing.
		d.tap(280, 705);
		d.frames(10);
		assertTrue(d.screen() instanceof LanguageScreen);
		d.tap(280, 345);
		// The tapped button selects language 1. The translated "yes" confirms that its strings are
		// loaded.
		assertEquals(1, Options.languageID);
		assertEquals("Ja", ApplicationData.lp.getTranslatedString(1, "TID_BTN_YES"));
		assertTrue(d.waitFor(SoundScreen.class, 30));
		// This answer turns on both sound and music.
		d.tap(140, 498);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff);
		assertTrue(d.waitFor(SplashScreen.class, 30));
		assertTrue(d.waitFor(MainMenuScreen.class, 200));
		assertNotNull(ApplicationData.game);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		d.back();
		assertTrue(d.waitFor(AbortAppScreen.class, 30));
		// Answering No keeps the app running and returns to the main menu.
		d.tap(335, 498);
		assertTrue(d.waitFor(MainMenuScreen.class, 30));
		assertFalse(d.activity.isFinishing());
	}
}
