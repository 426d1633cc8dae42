package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.project_gameplay.CGUserCareer;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
	/** The digit buttons' centres, 0 to 9. */
	static final int[][] DIGIT = { { 242, 577 }, { 127, 202 }, { 242, 202 }, { 357, 202 }, { 127, 327 },
			{ 242, 327 }, { 357, 327 }, { 127, 452 }, { 242, 452 }, { 357, 452 } };

	static void enter(Device d, int... digits) {
		for (int n : digits)
			d.tap(DIGIT[n][0], DIGIT[n][1]);
	}

	/**
	 * The menu's corner button opens the console; a code is three digits, whether it is known or not.
	 * 999 and 998 show the frame rate and the memory in use over the screens.
	 */
	@Test
	public void code100UnlocksTheLevels() {
		Device d = Menus.start(true);
		Menus.open(d, 425, 761, ConsoleScreen.class);
		// With the 5 that follows, these make the unknown code 105. The 998 after it is read as a
		// code of its own.
		enter(d, 1, 0);
		enter(d, 5, 9, 9, 8);
		assertEquals(0, ConsoleScreen.m_nShowFPS);
		assertEquals(1, ConsoleScreen.m_nShowMemory);
		enter(d, 1, 0, 0);
		assertTrue(CGUserCareer.IsEnvironmentAvailable(2));
		enter(d, 9, 9, 9);
		assertEquals(1, ConsoleScreen.m_nShowFPS);
		Menus.open(d, 240, 735, MainMenuScreen.class);
		d.waitMs(1100);
		// Font cache keys hold the size and the text drawn. The frame-rate line needs a second of
		// frames, hence the 1100 ms wait.
		Set<String> drawn = ((Map<String, ?>) Menus.field(CGFont.class, "m_Cache", ApplicationData.defaultFont)).keySet();
		assertTrue(drawn.contains("20:FPS: 30")); // a frame every 33 ms
		assertTrue(drawn.stream().anyMatch(k -> k.matches("20:Memory: [1-9][0-9]* KB")));
	}
}
