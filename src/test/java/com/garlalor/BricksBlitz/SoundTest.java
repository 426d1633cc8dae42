package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/** Sound No at the start: effects and music stay silent until the options turn them on. */
	@Test
	public void effectsPlayOnlyWithSoundOn() throws Exception {
		Device d = new Device();
		Menus.toMainMenu(d, false);
		// m_SoundPool is private and is reached by reflection. It must already exist when the main
		// menu shows.
		Field f = SoundEngine.class.getDeclaredField("m_SoundPool");
		f.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
		assertFalse(CGSoundSystem.IsMusicPlayed());
		d.tap(240, 388); // Options: plays menu_select, but sound is off
		assertTrue(d.waitFor(OptionsScreen.class, 100));
		// Sound is off, so the selection sound never reaches the pool.
		assertFalse(pool.wasResourcePlayed(R.raw.menu_select));

		d.tap(135, 435); // music on: the menu music starts
		d.tap(345, 435); // sound on
		assertTrue(CGSoundSystem.IsMusicPlayed());
		d.tap(240, 735); // Back plays menu_back
		assertTrue(pool.wasResourcePlayed(R.raw.menu_back));
		// The playback volume must equal Options.SoundVolume, within 0.001.
		assertEquals(Options.SoundVolume, pool.getResourcePlaybacks(R.raw.menu_back).get(0).leftVolume, 0.001f);
	}
}
