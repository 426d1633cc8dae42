/*
 * Checks power-up rules on the test map. A slow-down dropped by block 51 is caught, slows the ball
 * and expires back to full speed. Types 0 to 9 except 4 are then applied one at a time, each read
 * back and undone when its lifetime reaches zero. Type 4 instead adds two balls and stays out of
 * the active list. effect() names the one effect in force and fails if two are on together.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core_gui.Peek;

import org.junit.Test;

public class PowerUpRulesTest extends OnTestMap {
	/** Which single power-up effect is on, or -1. */
	static int effect() {
		PaddleObject p = CGEngine.m_PaddleObject;
		CGBall b = CGEngine.m_Ball[0];
		long v = Math.round(b.m_fVelocity);
		boolean[] on = { p.bIsLaserPaddle, b.isPupFireBall, b.isPupGlueBall, p.m_fW == 224, false, v == 280,
				p.GetInvertedStearing(), v == 720, b.isPupBlockerBall, p.m_fW == 105 };
		int found = -1;
		for (int i = 0; i < on.length; i++)
			if (on[i]) {
				assertEquals(-1, found);
				found = i;
			}
		return found;
	}

	@Test
	public void powerUpsActWhileCaughtAndAreUndone() {
		CGBall ball = CGEngine.m_Ball[0];
		// With probability 99 and no interval between drops, hitting block 51 drops its slow-down
		// at once; setting the probability to -1 afterwards keeps further hits from dropping more.
		CGBoard.probabilityOfPowerUp = 99;
		CGFallingPowerUp.timeIntervalBetweenPowerUps = 0;
		// Block 51 sits over the paddle, so its drop falls straight into the catch.
		hit(51);
		assertEquals(5, CGFallingPowerUp.m_Vector.get(0).m_nType);
		CGBoard.probabilityOfPowerUp = -1;
		assertTrue(d.runUntil(() -> !CGActivePowerUp.m_VectorActivePU.isEmpty(), 150)); // caught
		assertEquals(280, ball.m_fVelocity, 0.01);
		d.frame();
		// The icon frame steps once per 50 units of globalTime and cycles through 8 images; for
		// example, globalTime 1234 gives 24 % 8 = 0, so pup_slow_0.png.
		assertEquals("/gameplay/powerups/pup_slow_" + (CGEngine.globalTime / 50 % 8) + ".png", Peek.image(413));
		// With its lifetime set to zero, the power-up is removed on the next frame and the ball's
		// speed returns to 400.
		CGActivePowerUp.m_VectorActivePU.get(0).m_nActivePowerUpLifeTime = 0;
		d.frame();
		assertTrue(CGActivePowerUp.m_VectorActivePU.isEmpty());
		assertEquals(400, ball.m_fVelocity, 0.01);

		ball.ShootBall(0, -1);
		for (int t : new int[] { 0, 1, 2, 3, 5, 6, 7, 8, 9 }) {
			PowerupObject po = new PowerupObject();
			po.Init(240, 600, 60, 60, t, 5000 + t);
			CGFallingPowerUp.m_Vector.add(po);
			po.CollisionAction();
			CGActivePowerUp.UpdateAll(30);
			assertEquals(t, effect());
			if (t == 5 || t == 6) { // a block scores 50 under a power-up, 200 under a power-down
				int score = CGLevelStats.m_nScore;
				// 49 + t gives block 54 or 55, both ordinary blocks in row 9.
				hit(49 + t);
				assertEquals(t == 5 ? 50 : 200, CGLevelStats.m_nScore - score);
			}
			po.m_nActivePowerUpLifeTime = 0;
			CGActivePowerUp.UpdateAll(30);
			assertEquals(-1, effect());
		}
		// Type 4 is caught directly, with no falling object added to the vector.
		PowerupObject po = new PowerupObject();
		po.Init(240, 600, 60, 60, 4, 5004);
		po.CollisionAction();
		assertNotNull(CGEngine.m_Ball[1]);
		assertNotNull(CGEngine.m_Ball[2]);
		assertTrue(CGActivePowerUp.m_VectorActivePU.isEmpty());
	}
}
