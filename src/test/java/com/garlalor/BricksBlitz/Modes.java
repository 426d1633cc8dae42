package com.garlalor.BricksBlitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.RandSync;
import dormerix.core_gui.Peek;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gui.*;

import standin.Device;

/** Shared steps of the survival and timed mode tests. */
public class Modes {
	/** Mode select buttons' y (mode_select_view.lrs). */
	public static final int SURVIVAL = 410, TIMED = 580;

	/** A new app, from the main menu into the mode, with a fixed random seed. */
	public static Device start(int modeY) {
		Device d = Menus.start(true);
		// Seeded after the menus, so the mode's boards come out the same on every run.
		RandSync.SetStartValue(1);
		enterMode(d, modeY);
		return d;
	}

	/** The score screen shows the game's score and time, and the bests, which it just became. */
	public static void assertScoreScreenShows(int score, int timeInMs) {
		assertEquals("" + score, Peek.text(21));
		// Times show in whole seconds: 83400 ms shows as "83". The bests show the same values,
		// since this game just set them.
		assertEquals("" + timeInMs / 1000, Peek.text(23));
		assertEquals("" + score, Peek.text(25));
		assertEquals("" + timeInMs / 1000, Peek.text(27));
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
				// The two tutorials have their close buttons at different heights.
				d.tap(240, s instanceof TutorialControlsSlideInfo ? 725 : 677);
			}
			// Done only in the HUD, with the game running and more than 600 ms of engine time.
			// Gives up after 300 frames.
			return d.screen() instanceof HudScreen && CGEngine.m_bGameActive && CGEngine.m_nEngineTime > 600;
		}, 300));
	}
}
