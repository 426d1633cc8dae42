/*
 * Checks lives and level results on the test map. Update adds its time to the stats, losing one of
 * two balls costs a life, and losing the last costs another and brings a new, unlaunched ball and
 * a new paddle. CheckGameIsOver then grades stars by lost balls and returns -1 at zero lives.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import org.junit.Test;

public class LifeRulesTest extends OnTestMap {
	@Test
	public void livesBallsAndStars() {
		int t = CGLevelStats.m_nTimeStatsInMs;
		CGEngine.Update(60);
		assertEquals(t + 60, CGLevelStats.m_nTimeStatsInMs);

		// A second ball dropped below the paddle is cleared from its slot when lost.
		CGEngine.m_Ball[1] = new CGBall();
		CGEngine.m_Ball[1].SetPos(100, 745);
		CGEngine.m_Ball[1].ShootBall(0, 1);
		assertTrue(d.runUntil(() -> CGEngine.m_Ball[1] == null, 10));
		assertEquals(5, CGLevelStats.m_nLifes); // one of two balls lost
		CGBall last = CGEngine.m_Ball[0];
		PaddleObject paddle = CGEngine.m_PaddleObject;
		last.SetPos(100, 745);
		last.ShootBall(0, 1);
		assertTrue(d.runUntil(() -> CGLevelStats.m_nLifes == 4, 10)); // the last ball lost
		assertTrue(d.runUntil(() -> CGEngine.m_Ball[0] != null && CGEngine.m_Ball[0] != last, 200));
		assertFalse(CGEngine.m_Ball[0].isReady);
		assertNotSame(paddle, CGEngine.m_PaddleObject);

		board.m_DestructableLeft = 0;
		CGLevelStats.m_nTime = 10;
		CGLevelStats.m_nScore = 0;
		// Pairs of lost balls and expected stars for level 12; with m_nTime 10 the expected total
		// is 4 × (1600 + 2000) = 14400.
		int[][] lostAndStars = { { 4, 1 }, { 2, 2 }, { 1, 3 }, { 4, 3 } };
		for (int[] c : lostAndStars) {
			CGLevelStats.m_nLostBalls = c[0];
			assertEquals(1, board.CheckGameIsOver());
			assertEquals(c[1], CGUserCareer.arrLevelStats[12].m_nStars);
		}
		assertEquals(4 * (4 * 400 + 20000 / 10), CGLevelStats.m_nScore);
		CGLevelStats.m_nLifes = 0;
		assertEquals(-1, board.CheckGameIsOver());
	}
}
