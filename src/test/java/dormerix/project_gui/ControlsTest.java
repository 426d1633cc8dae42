/*
 * Opens the steering options from the main menu. The test switches to tap control, checks that the
 * swipe-only controls are hidden, and confirms that a second tap keeps tap chosen. It then
 * switches back to swipe and checks that dragging the slider and tapping at y 425 set the
 * sensitivity.
 */
package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.core_gui.Peek;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	/** Swipe and tap act as a radio pair; the slider, shown for swipe only, sets the sensitivity. */
	@Test
	public void switchesToTapAndMovesTheSensitivity() {
		Device d = Menus.start(true);
		Menus.open(d, 240, 388, OptionsScreen.class);
		Menus.open(d, 240, 339, StearingOptions.class);
		StearingOptions s = (StearingOptions) d.screen();

		d.tap(240, 587);
		assertFalse(Options.inGameControlsBySwype);
		// The slider and the other swipe-only controls are hidden in tap mode.
		for (int id : new int[] { 30, 40, 66, 67 })
			assertFalse(Peek.shown(id));
		d.tap(240, 587);
		assertFalse("tap stays chosen", Options.inGameControlsBySwype);
		// In tap mode, sensitivity reads 1.7 after this drag.
		d.drag(240, 296, 380, 296, 4);
		assertEquals(1.7f, Options.stearingSensitivity, 0.001f);

		d.tap(240, 205);
		assertTrue(Options.inGameControlsBySwype);
		assertTrue(Peek.shown(30));
		// The same 140-pixel drag, with swipe chosen, gives 2.2.
		d.drag(240, 296, 380, 296, 4);
		assertEquals(2.2f, Options.stearingSensitivity, 0.001f);
		// A tap at y 425 brings the sensitivity back to 1.7.
		d.tap(240, 425);
		assertEquals(1.7f, Options.stearingSensitivity, 0.001f);
		Menus.open(d, 240, 735, OptionsScreen.class);
	}
}
