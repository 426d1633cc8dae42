/*
 * Test helpers that look up a control by id on the current screen and report whether it is shown
 * or active, its text or its texture's name.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/** What a control of the current screen shows, for the tests. */
public class Peek {
	static UIControl c(int id) {
		return UIScreen.GetCurrentScreen().findByID(id);
	}

	public static boolean shown(int id) {
		return c(id).IsShown();
	}

	public static boolean active(int id) {
		return c(id).getActive();
	}

	public static String text(int id) {
		try {
			// The text field is private to UIStaticText, so it is read by reflection.
			java.lang.reflect.Field f = UIStaticText.class.getDeclaredField("m_szText");
			f.setAccessible(true);
			return (String) f.get(c(id));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static String image(int id) {
		CGTexture t = ((UIImage) c(id)).m_Texture;
		// An image without a texture gives null.
		return t == null ? null : t.GetName();
	}
}
