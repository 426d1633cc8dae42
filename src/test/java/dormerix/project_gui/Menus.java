package dormerix.project_gui;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;

import java.lang.reflect.Field;

import standin.Device;

/** For the tests: starts the app and reaches the main menu; taps to a screen; reads a field. */
public final class Menus {
	/** A new app from the logos (skipped by a touch) to the main menu, in English. */
	public static Device start(boolean bSoundOn) {
		Device d = new Device();
		toMainMenu(d, bSoundOn);
		return d;
	}

	/** From the logos to the main menu, in English, with the sound question answered. */
	public static void toMainMenu(Device d, boolean bSoundOn) {
		// The first tap skips the first logo, the second tap the next one.
		d.tap(240, 400);
		assertTrue(d.waitFor(Logo2Screen.class, 100));
		d.tap(240, 400);
		assertTrue(d.waitFor(LanguageScreen.class, 100));
		// This button picks English.
		d.tap(240, 250);
		assertTrue(d.waitFor(SoundScreen.class, 200));
		d.tap(bSoundOn ? 140 : 335, 498);
		assertTrue(d.waitFor(SplashScreen.class, 100));
		d.frames(25);
		d.tap(240, 400);
		assertTrue(d.waitFor(MainMenuScreen.class, 200));
	}

	/** Taps and waits for the screen the tap should lead to. */
	public static void open(Device d, float x, float y, Class<? extends UIScreen> screen) {
		d.tap(x, y);
		// On failure, the message names the screen that did not appear.
		assertTrue("to " + screen.getSimpleName(), d.waitFor(screen, 30));
	}

	public static Object field(Class<?> c, String name, Object o) {
		try {
			Field f = c.getDeclaredField(name);
			// Needed to read private fields. Any reflection failure fails the test as an
			// AssertionError.
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
