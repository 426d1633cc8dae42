package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.project_gameplay.CGUserCareer;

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

	/** The menu's corner button opens the console; a code is three digits, whether it is known or not. */
	@Test
	public void code100UnlocksTheLevels() {
		Device d = Menus.start(true);
		Menus.open(d, 425, 761, ConsoleScreen.class);
		enter(d, 1, 0);
		enter(d, 5, 9, 9, 8);
		assertEquals(0, ConsoleScreen.m_nShowFPS);
		assertEquals(1, ConsoleScreen.m_nShowMemory);
		enter(d, 1, 0, 0);
		assertTrue(CGUserCareer.IsEnvironmentAvailable(2));
		enter(d, 9, 9, 9);
		assertEquals(1, ConsoleScreen.m_nShowFPS);
		Menus.open(d, 240, 735, MainMenuScreen.class);
	}
}
