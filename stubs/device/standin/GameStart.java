/*
 * Stand-in for a player at the device: starts the game on the device stand-in and plays a script
 * of steps, printing every change of the current screen and, in a game, the mode, level, score and
 * lives. Run with: mvn -q test -Dtest=GameStart [-Dscript=file]
 *
 * Script lines: tap x y | down x y | move x y | up x y | drag x0 y0 x1 y1 | back | wait ms | # note
 */
package standin;

import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	/** From the logos to the main menu, then the first story level, the ball launched. */
	static final String DEFAULT_SCRIPT = String.join("\n",
			"wait 6000", "# English", "tap 280 255", "wait 800", "# sound on", "tap 140 498", "wait 6000",
			"# Play, Story, World 1, Level 1", "tap 240 298", "wait 800", "tap 290 240", "wait 800", "tap 240 255", "wait 800",
			"tap 100 195", "wait 1500", "# the controls tutorial's Close, the first-time tutorial's Play", "tap 240 725", "wait 800",
			"tap 240 677", "wait 800", "# launch the ball", "tap 240 500", "wait 10000");

	private UIScreen lastScreen;
	private String lastGame = "";
	private int time;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("script");
		String script;
		if (file != null && !file.isEmpty()) {
			script = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		} else {
			script = DEFAULT_SCRIPT;
		}
		Device d = new Device();
		report(d);
		for (String line : script.split("\n")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap": d.down(f(w[1]), f(w[2])); step(d); d.up(f(w[1]), f(w[2])); step(d); break;
			case "down": d.down(f(w[1]), f(w[2])); step(d); break;
			case "move": d.move(f(w[1]), f(w[2])); step(d); break;
			case "up": d.up(f(w[1]), f(w[2])); step(d); break;
			case "drag":
				d.down(f(w[1]), f(w[2]));
				step(d);
				for (int i = 1; i <= 8; i++) {
					d.move(f(w[1]) + (f(w[3]) - f(w[1])) * i / 8, f(w[2]) + (f(w[4]) - f(w[2])) * i / 8);
					step(d);
				}
				d.up(f(w[3]), f(w[4]));
				step(d);
				break;
			case "back": d.activity.onBackPressed(); step(d); break;
			case "wait": for (int t = 0; t < Integer.parseInt(w[1]); t += Device.FRAME_MS) step(d); break;
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		assertTrue("the game ran", time > 0);
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void step(Device d) {
		d.frame();
		time += Device.FRAME_MS;
		report(d);
	}

	private void report(Device d) {
		UIScreen s = d.screen();
		if (s != lastScreen) {
			lastScreen = s;
			System.out.println("[" + time + " ms] screen: " + (s == null ? "none" : s.getClass().getSimpleName()));
		}
		if (!ApplicationData.isMainMenuMode() && CGEngine.m_bGameActive) {
			String g = "mode " + CGEngine.m_nGameMode + ", level " + (CGEngine.m_nCurrentGalaxy + 1) + "-" + (CGEngine.m_nCurrentLevel + 1)
					+ ", score " + CGLevelStats.m_nScore + ", lives " + CGLevelStats.m_nLifes;
			if (!g.equals(lastGame)) {
				lastGame = g;
				System.out.println("[" + time + " ms] game: " + g);
			}
		}
	}
}
