/*
 * Exercises block types at fixed ids of the OnTestMap map through board and hit: a bomb blast and
 * its score, a shielded block, and one that survives five hits. It also covers a rubber block that
 * depends on the ball's height, a block that moves the ball, moving blocks, and a blocker ball.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.graphic2d.CGTexture;

import org.junit.Test;

public class BlockRulesTest extends OnTestMap {
	@Test
	public void blocksReactByType() {
		int left = board.m_DestructableLeft;
		board.RemoveBombBlock(6);
		assertNull(block(0));
		assertNull(block(12));
		assertNull(block(7)); // the other bomb goes without a blast of its own
		assertNotNull(block(2));
		assertNotNull(block(13));
		// The drop of four counts every block the blast removed.
		assertEquals(left - 4, board.m_DestructableLeft);
		assertEquals(400, CGLevelStats.m_nScore);

		// Three shields are left; the next hits turn it durable, then type 1, then remove it.
		assertEquals(3, block(1).m_nCollisionCounter); // the blast took one shield
		hit(1);
		assertEquals(GameObject.TYPE_DURABLE, block(1).m_nType);
		hit(1);
		assertEquals(1, block(1).m_nType);
		hit(1);
		assertNull(block(1));

		for (int i = 0; i < 5; i++)
			hit(13);
		assertNotNull(block(13));

		CGBall ball = CGEngine.m_Ball[0];
		ball.vecPos.y = 300;
		hit(24);
		assertNotNull(block(24)); // a rubber block holds from below
		ball.vecPos.y = 200;
		hit(24);
		assertNull(block(24));

		hit(42);
		assertEquals(415, ball.vecNewPos.x, 0.01);
		assertEquals(312, ball.vecNewPos.y, 0.01);
		assertNotNull(block(42));

		// One second of update moves blocks 33 and 39 to fixed positions.
		board.Update(1000);
		assertEquals(310, block(33).m_fX, 0.01);
		assertEquals(324, block(39).m_fY, 0.01);
		boolean[] drawn = { false };
		// A texture whose Bind records the call shows that rendering block 39 binds the vertical
		// block texture.
		CGEngineRenderer.m_BlockVerticalTexture = new CGTexture() {
			public boolean Bind() {
				return drawn[0] = true;
			}
		};
		block(39).Render();
		assertTrue(drawn[0]);

		ball.isPupBlockerBall = true;
		hit(51);
		assertNotNull(block(51));
	}
}
