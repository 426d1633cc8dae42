/*
 * Checks that Options fields survive a read from the store and a write, reset and read through it,
 * with the store backed by Robolectric's application context.
 */
package dormerix.system;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsStoreTest {
	/** Options written through BGStore read back; a store never written keeps the values. */
	@Test
	public void optionsRoundTripThroughTheStore() {
		InternalStorage.m_Context = RuntimeEnvironment.getApplication();
		Options.SoundOnOff = false;
		Options.stearingSensitivity = 1.3f;
		// Nothing has been written yet, but the read still returns true.
		assertTrue(Options.readConfigurationFromStore());
		assertFalse(Options.SoundOnOff);
		assertEquals(1.3f, Options.stearingSensitivity, 0.0f);

		Options.MusicOnOff = true;
		Options.SoundOnOff = true;
		Options.SoundVolume = 0.25f;
		Options.inGameControlsBySwype = false;
		Options.writeConfigurationToStore();
		// The reset comes between write and read, so the asserted values come back from the store.
		Options.reset();
		assertTrue(Options.readConfigurationFromStore());
		assertTrue(Options.SoundOnOff);
		assertEquals(0.25f, Options.SoundVolume, 0.0f);
		assertFalse(Options.inGameControlsBySwype);
		// Music is always read as off.
		assertFalse(Options.MusicOnOff);
	}
}
