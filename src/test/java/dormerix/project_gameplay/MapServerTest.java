package dormerix.project_gameplay;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Maps the assets lack come from the map server that FileManager.m_szURL names. */
@RunWith(RobolectricTestRunner.class)
public class MapServerTest {
	@Test
	public void mapOnlyOnTheServerLoadsAndAMissingOneFails() throws Exception {
		Device d = new Device();
		// A known map is copied under a name the assets lack, so only the server can supply it.
		Files.copy(Paths.get("src/main/assets/map_2_3.txt"), d.maps.folder.resolve("map_9_1.txt"));
		// CGBoard needs a collision scene to exist.
		CGEngine.m_CollisionScene = new CollisionScene();

		LevelScenario ls = new LevelScenario();
		assertEquals(1, ls.Load("/map_9_1.txt"));
		CGBoard board = new CGBoard(ls);
		assertTrue(board.numberOfDestructableBlock() > 0);

		// A map found on neither the server nor the assets loads as 0.
		assertEquals(0, new LevelScenario().Load("/map_9_2.txt"));

		// A map cut short, or with a data line that is not a number, is refused as well.
		String map = new String(Files.readAllBytes(Paths.get("src/main/assets/map_2_3.txt")), "US-ASCII");
		// Cut just before the first "-1", so the map ends early.
		Files.write(d.maps.folder.resolve("map_9_3.txt"), map.substring(0, map.indexOf("-1")).getBytes("US-ASCII"));
		assertEquals(0, new LevelScenario().Load("/map_9_3.txt"));
		Files.write(d.maps.folder.resolve("map_9_4.txt"), map.replace("-1", "x").getBytes("US-ASCII"));
		assertEquals(0, new LevelScenario().Load("/map_9_4.txt"));
	}
}
