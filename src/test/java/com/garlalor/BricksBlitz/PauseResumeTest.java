package com.garlalor.BricksBlitz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
	private ShadowMediaPlayer music;

	/** In level 1-1: leaving the app pauses the game and its music, coming back restarts both. */
	@Test
	public void pauseAndResumeStopAndRestartGameAndMusic() {
		Device d = new Device();
		// Catches the shadow of each new MediaPlayer, so the last player made is the one checked
		// below.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = shadow);
		Menus.toMainMenu(d, true);
		d.tap(240, 298); // Play, Story, World 1, Level 1, then the two tutorials closed
		d.waitMs(800);
		d.tap(290, 240);
		d.waitMs(800);
		d.tap(240, 255);
		d.waitMs(800);
		d.tap(100, 195);
		d.waitMs(1500);
		d.tap(240, 725);
		d.waitMs(800);
		d.tap(240, 677);
		assertTrue(d.waitFor(HudScreen.class, 100));
		assertFalse(CGEngine.m_bPause);

		// Focus loss and onPause both pause, yet one resume and focus gain must be enough to undo
		// both.
		d.activity.onWindowFocusChanged(false); // the focus goes, then onPause: paused twice
		d.controller.pause();
		assertTrue(CGEngine.m_bPause);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		// While the app is away, five seconds pass with no frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no frames while away
		d.controller.resume();
		d.activity.onWindowFocusChanged(true);
		assertFalse(CGEngine.m_bPause);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertEquals(R.raw.gameplay_music, music.getSourceResId());
		// One frame must add less than 100 to lifeTime, so the time away does not count as a
		// single long step.
		float fLife = d.screen().lifeTime;
		d.frame();
		assertTrue("no long frame after the resume", d.screen().lifeTime - fLife < 100);

		d.back(); // the HUD's pause stays through the app's pause and resume
		assertTrue(d.waitFor(LevelPauseScreen.class, 50));
		// The pause screen's own pause must survive the app pausing and coming back.
		d.controller.pause();
		d.controller.resume();
		d.activity.onWindowFocusChanged(true);
		assertTrue(CGEngine.m_bPause);
	}
}
