package dormerix.project_gameplay;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;

import standin.Device;

/** A player at the device for the story tests: menus by touch, the paddle by swipe. */
class Player {
	/** From the main menu: Play, Story, the world, the level (1-based); ends on the next screen. */
	static void openLevel(Device d, int world, int level) {
		toWorlds(d);
		// Worlds are 150 px apart: world 1 at y 255, world 2 at 405, world 3 at 555.
		d.tap(240, 105 + 150 * world);
		assertTrue(d.waitFor(SelectLevelScreen.class, 100));
		tapLevel(d, level);
	}

	/** From the main menu: Play, Story. */
	static void toWorlds(Device d) {
		d.tap(240, 298);
		assertTrue(d.waitFor(SelectModeScreen.class, 100));
		d.tap(290, 240);
		assertTrue(d.waitFor(SelectWorldScreen.class, 100));
	}

	static void tapLevel(Device d, int level) {
		// Three levels to a row, 140 px apart across and 142 down: level 2 is at (240, 195), level
		// 4 at (100, 337).
		d.tap(100 + 140 * ((level - 1) % 3), 195 + 142 * ((level - 1) / 3));
	}

	/** Waits for the game and closes the tutorials that show at its start; returns how many. */
	static int toGame(Device d) {
		assertTrue(d.waitFor(HudScreen.class, 200));
		int n = 0;
		for (int i = 0; i < 200; i++) {
			UIScreen s = d.screen();
			// A tutorial can still come after the HUD, so the wait ends only once engine time
			// passes 1000.
			if (s instanceof HudScreen && CGEngine.m_nEngineTime > 1000)
				return n;
			if (s instanceof TutorialControlsSlideInfo || s instanceof TutorialControlsTapInfo)
				d.tap(240, 725);
			else if (s instanceof TutorialFirstTimeInfo)
				d.tap(240, 677);
			else if (s instanceof TutorialNewBlockInfo || s instanceof TutorialNewPowerupInfo)
				d.tap(240, 703);
			else {
				d.frame();
				continue;
			}
			n++;
			// Each tutorial must be gone within 50 frames before the next check, so one tutorial
			// is never counted twice.
			assertTrue(d.runUntil(() -> d.screen() != s, 50));
		}
		// After 200 rounds without the end condition, the count so far is returned.
		return n;
	}

	/**
	 * Launches the ball with a tap above the paddle, then keeps it in play, the finger dragging
	 * the paddle under the lowest ball, until the game ends or maxFrames pass.
	 */
	static boolean play(Device d, int maxFrames) {
		d.tap(300, 400);
		float finger = 240;
		d.down(finger, 760);
		for (int i = 0; i < maxFrames && !CGEngine.m_bGameOver; i++) {
			CGBall low = null;
			for (CGBall b : CGEngine.m_Ball)
				if (b != null && (low == null || b.vecPos.y > low.vecPos.y))
					low = b;
			if (low != null && CGEngine.m_PaddleObject != null) {
				// A ball that waits on the paddle is launched again: lift the finger, tap, then
				// press again.
				if (!low.isReady) {
					d.up(finger, 760);
					d.tap(300, 400);
					d.down(finger, 760);
				}
				// hit the ball off-centre, to one side or the other, so it does not loop
				double aim = low.vecPos.x + ((i / 150) % 2 == 0 ? 30 : -30);
				// The finger closes part of the gap each frame, and the aim switches side every
				// 150 frames: a gap of 51 px moves it 30.
				finger += (float) ((aim - CGEngine.m_PaddleObject.m_fX) / 1.7);
				d.move(finger, 760);
			}
			d.frame();
		}
		d.up(finger, 760);
		return CGEngine.m_bGameOver;
	}

	/**
	 * Launches each ball with a tap on the left half of the paddle, then drags the paddle away
	 * from it, until the game ends or maxFrames pass.
	 */
	static boolean lose(Device d, int maxFrames) {
		for (int i = 0; i < maxFrames && !CGEngine.m_bGameOver; i++) {
			CGBall b = CGEngine.m_Ball[0];
			if (b != null && !b.isReady && CGEngine.m_PaddleObject != null)
				d.tap(195, 665);
			else if (b != null && b.vecPos.y > 450 && CGEngine.m_PaddleObject != null)
				d.drag(240, 760, b.vecPos.x < 240 ? 380 : 100, 760, 1);
			else
				d.frame();
		}
		return CGEngine.m_bGameOver;
	}
}
