package dormerix.project_gameplay;

import static org.junit.Assert.*;

import dormerix.core_gui.UIScreen;
import dormerix.project_gui.*;
import dormerix.project_gui.Menus;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The rules story play rests on, tried on a test map loaded the game's way. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnTestMap {
	/*
	 * Row y, column x holds the block with ID 6y+x: 0 ordinary, 1 durable, 6 and 7 bombs, 12
	 * ordinary, 13 indestructible, 18 durable, 24 rubber, 33 horizontal, 39 vertical, 42 and 47
	 * portals, 51 ordinary over the paddle, 54-59 ordinary. Drops are all slow-downs (type 5).
	 */
	static final String MAP = String.join("\r\n", "1:1000", "<<0000", "1;0000", ":00000", "=00000", "000>00",
			"000?00", "@0000@", "000200", "111111", "000000", "000000", "000000", "000000", "000000",
			"0", "0", "0", "0", "0", "100", "0", "0", "0", "0", "0", "-1", "-1", "-1", "");

	Device d;
	CGBoard board;

	@Before
	public void loadTestMap() throws Exception {
		d = Menus.start(false);
		// Written before LoadingScreen is set, so the level that loads is read from this file.
		Files.write(d.maps.folder.resolve("map_1_13.txt"), MAP.getBytes("US-ASCII"));
		// With these tutorials off, no tutorial screen stands between the loading and HudScreen.
		CGUserCareer.tutorial_FirstTimeModes[0] = CGUserCareer.tutorial_Control = false;
		CGEngine.m_nGameMode = 1;
		CGEngine.m_nCurrentLevel = 12;
		UIScreen.SetCurrentScreen(new LoadingScreen());
		assertTrue(d.waitFor(HudScreen.class, 100));
		// Taken only once HudScreen is up, so this is the board of the loaded level.
		board = CGEngine.m_Board;
	}

	GameObject block(int id) {
		return board.GetObjectByID(id);
	}

	/**
	 * Applies one collision to the block, as a ball strike would.
	 */
	void hit(int id) {
		block(id).CollisionAction(0, false);
	}
}
