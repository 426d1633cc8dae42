package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;

import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesMainMenu() {
		Device d = new Device();
		assertTrue(d.screen() instanceof Logo1Screen);
		assertTrue(d.waitFor(LanguageScreen.class, 400));
		d.tap(240, 250);
		assertTrue(d.waitFor(SoundScreen.class, 200));
		d.tap(140, 500);
		assertTrue(d.waitFor(SplashScreen.class, 200));
		assertTrue(d.waitFor(MainMenuScreen.class, 400));
		d.back();
		assertTrue(d.waitFor(AbortAppScreen.class, 100));
		System.out.println("screen " + d.screen());
	}
}
