package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/** Music and sound toggle on touch down; About's credits scroll by themselves; Back returns. */
	@Test
	public void togglesMusicAndSoundAndShowsCredits() {
		Device d = Menus.start(true);
		assertTrue(Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());
		Menus.open(d, 240, 388, OptionsScreen.class);

		// The toggle must act on touch down: one frame after down, before any up, music is already
		// off.
		d.down(135, 435);
		d.frame();
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		d.up(135, 435);
		d.tap(135, 435);
		assertTrue(Options.MusicOnOff);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// The second button changes only sound, so music stays on.
		d.tap(345, 435);
		assertFalse(Options.SoundOnOff);
		assertTrue(Options.MusicOnOff);

		Menus.open(d, 240, 205, AboutScreen.class);
		UIStaticText credits = (UIStaticText) d.screen().findByID(11);
		float start = (Float) Menus.field(UIStaticText.class, "m_fScroll", credits);
		// waitMs(1000) runs (1000 + 32) / 33 = 31 frames, about 1023 ms, so the check allows 27 to
		// 33 units in that time.
		d.waitMs(1000);
		assertEquals(30, (Float) Menus.field(UIStaticText.class, "m_fScroll", credits) - start, 3);
		Menus.open(d, 240, 741, OptionsScreen.class);
		Menus.open(d, 240, 735, MainMenuScreen.class);
	}
}
