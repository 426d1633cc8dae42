package dormerix.project_gui;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIControl;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;

import java.lang.reflect.Field;

import standin.Device;

/** For the menu tests: starts the app and reaches the main menu; reads what a control shows. */
final class Menus {
	/** From the logos (skipped by a touch) to the main menu, in English with the sound on. */
	static Device start() {
		Device d = new Device();
		d.tap(240, 400);
		assertTrue(d.waitFor(LanguageScreen.class, 200));
		d.tap(240, 250);
		assertTrue(d.waitFor(SoundScreen.class, 100));
		d.tap(140, 500);
		assertTrue(d.waitFor(SplashScreen.class, 100));
		d.frames(30);
		d.tap(240, 400);
		assertTrue(d.waitFor(MainMenuScreen.class, 200));
		return d;
	}

	/** Taps and waits for the screen the tap should lead to. */
	static void open(Device d, float x, float y, Class<? extends UIScreen> screen) {
		d.tap(x, y);
		assertTrue("to " + screen.getSimpleName(), d.waitFor(screen, 30));
	}

	static String text(UIScreen s, int id) {
		return (String) field(UIStaticText.class, "m_szText", s.findByID(id));
	}

	static boolean shown(UIScreen s, int id) {
		return (Boolean) field(UIControl.class, "m_bVisible", s.findByID(id));
	}

	static Object field(Class<?> c, String name, Object o) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
