package dormerix.project_gameplay;

import static org.junit.Assert.*;

import org.junit.Test;

public class PaddleBounceTest extends OnTestMap {
	/** A flat ball that lands on the half of the paddle it is heading to leaves it upward. */
	@Test
	public void flatBallLeavesThePaddleUpward() {
		CGBall ball = CGEngine.m_Ball[0];
		for (int side : new int[] { -1, 1 }) {
			// Each side starts from the paddle's centre, so the second run does not depend on
			// where the first one ended.
			ball.SetPos((float) CGEngine.m_PaddleObject.m_fX, 638);
			ball.ShootBall(side, 0.09);
			d.frames(10);
			assertTrue("side " + side + " at y " + ball.vecPos.y, ball.vecPos.y < 635 && ball.vecTarget.y < 0);
			assertEquals(side, Math.signum(ball.vecTarget.x), 0);
		}
	}
}
