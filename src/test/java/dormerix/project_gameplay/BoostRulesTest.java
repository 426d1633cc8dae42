/*
 * With the boost table set to 0, 3, 4, one frame applies the boosts. The lives drop to 2, the lost
 * balls rise to 3, the base velocity falls to 320, and Super Ball and Magnet take effect.
 * resetBoostModifications restores velocity 400 and clears both flags.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.project_gui.SelectBoostScreen;

import org.junit.Test;

public class BoostRulesTest extends OnTestMap {
	@Test
	public void boostsCostALifeEachAndApply() {
		SelectBoostScreen.boostTable = new int[] { 0, 3, 4 };
		d.frame();
		assertEquals(2, CGLevelStats.m_nLifes);
		assertEquals(3, CGLevelStats.m_nLostBalls);
		assertEquals(320, CGBall.m_BaseVelocity, 0.01);
		hit(18);
		assertNull(block(18)); // Super Ball: a durable block in one hit
		CGBall ball = CGEngine.m_Ball[0];
		ball.isReady = true;
		ball.vecNewPos.x = 100;
		ball.vecNewTarget.x = 0;
		ball.vecNewTarget.y = 1;
		ball.ActualizePosAndDir();
		// A falling ball aimed at x target 0 gets x target 0.01.
		assertEquals(0.01, ball.vecTarget.x, 1e-9); // Magnet: a falling ball drawn to the paddle
		CGEngine.resetBoostModifications();
		assertEquals(400, CGBall.m_BaseVelocity, 0.01);
		assertFalse(CGBall.isSuperBall || CGBall.isMagnetoOn);
	}
}
