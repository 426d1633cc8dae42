package com.garlalor.BricksBlitz;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gui.*;

import java.lang.reflect.Field;

import standin.Device;

/** Shared steps of the survival and timed mode tests. */
public class Modes {
	/** Mode select buttons' y (mode_select_view.lrs). */
	public static final int SURVIVAL = 410, TIMED = 580;

	/** From a new device to the main menu: English, sound on. */
	public static void toMainMenu(Device d) {
		assertTrue(d.waitFor(LanguageScreen.class, 400));
		d.tap(240, 250);
		assertTrue(d.waitFor(SoundScreen.class, 200));
		d.tap(140, 500);
		assertTrue(d.waitFor(MainMenuScreen.class, 600));
	}

	/** Main menu, Play, the mode's button; closes the first-play tutorials; the ball waits on the paddle. */
	public static void enterMode(Device d, int modeY) {
		d.tap(240, 298);
		assertTrue(d.waitFor(SelectModeScreen.class, 100));
		d.tap(290, modeY);
		assertTrue(d.runUntil(() -> {
			UIScreen s = d.screen();
			if (s instanceof TutorialControlsSlideInfo || s instanceof TutorialFirstTimeInfo) {
				d.frames(15);
				d.tap(240, s instanceof TutorialControlsSlideInfo ? 725 : 677);
			}
			return d.screen() instanceof HudScreen && CGEngine.m_bGameActive && CGEngine.m_nEngineTime > 600;
		}, 300));
	}

	/** The text a score screen's label shows. */
	public static String text(UIScreen s, int id) {
		try {
			Field f = UIStaticText.class.getDeclaredField("m_szText");
			f.setAccessible(true);
			return (String) f.get(s.findByID(id));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
