/*
 * Plays level 1 of world 1 to a win with Player.play, which steers the paddle under the lowest
 * ball. The test checks the HUD totals, that no ball was lost and the in-play achievement. It then
 * checks the win screen's counting score, its stars, and the career advancing to 1. Retry replays
 * the level without moving the career. Exit shows level 1's star and level 2 unlocked, and level 2
 * opens into play.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core_gui.Peek;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class StoryWinTest {
	/** Level 1 played to a win: the win screen, its stars and score, and level 2 unlocked. */
	@Test
	public void level1IsWonAndLevel2Unlocks() {
		Device d = Menus.start(false);
		Player.openLevel(d, 1, 1);
		Player.toGame(d);
		assertEquals("5", Peek.text(201));
		// Up to 20000 frames to clear the board; true means the game ended.
		assertTrue(Player.play(d, 20000));
		// One frame lets the HUD show the final score and time.
		d.frame();
		assertEquals("" + CGLevelStats.m_nScore, Peek.text(200));
		assertEquals("" + CGLevelStats.m_nTime, Peek.text(202));
		assertEquals(0, CGLevelStats.m_nLostBalls);
		assertEquals(1, AchievementPopup.GetShownAchievement()); // no ball lost, earned in play

		assertTrue(d.waitFor(LevelWinScreen.class, 100));
		int score = CGLevelStats.m_nScore;
		assertTrue(score > 800);
		// After one second the score is still counting up: above zero and below the final total.
		d.waitMs(1000);
		int counted = Integer.parseInt(Peek.text(17));
		assertTrue(counted > 0 && counted < score);
		assertTrue(Peek.shown(10) && !Peek.shown(11));
		// After 3.5 seconds in all, the count has reached the score and all three stars show.
		d.waitMs(2500);
		assertEquals("" + score, Peek.text(17));
		assertTrue(Peek.shown(10) && Peek.shown(11) && Peek.shown(12));
		assertEquals(0, AchievementPopup.GetShownAchievement()); // first win, on the win screen
		// The career now stands at level index 1, so level 2 is open.
		assertEquals(1, CGUserCareer.GetAdventureLevel());

		d.tap(240, 686); // Retry
		Player.toGame(d);
		assertEquals(0, CGEngine.m_nCurrentLevel);
		assertEquals(0, CGLevelStats.m_nScore);
		UIScreen.SetCurrentScreen(new LevelWinScreen()); // a replay does not move the career
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		d.tap(98, 686); // Exit
		assertTrue(d.waitFor(SelectLevelScreen.class, 100));
		assertEquals("/menu/ui/star.png", Peek.image(13));
		assertTrue(Peek.active(20) && !Peek.shown(25) && !Peek.active(30));
		// Level 2, index 1, goes straight into play.
		Player.tapLevel(d, 2);
		assertTrue(d.waitFor(HudScreen.class, 100));
		assertEquals(1, CGEngine.m_nCurrentLevel);
	}
}
