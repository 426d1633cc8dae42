/*
 * Stand-in for a player at the device: starts the game on the device stand-in and plays a script
 * of steps, printing every change of the current screen and, in a game, the mode, level, score and
 * lives. While the billing test panel (the Menu key) shows, it prints the panel's buttons and list
 * items with where they are, and each screen a button starts with the answer it ends with.
 * Run with: mvn -q test -Dtest=GameStart [-Dscript=file]
 *
 * Script lines: tap x y | down x y | move x y | up x y | drag x0 y0 x1 y1 | back | menu | wait ms
 * | # note
 */
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.garlalor.BricksBlitz.R;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
	private boolean panelShown;
	private String lastItems = "";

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
			case "menu": d.menu(); step(d); break;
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
		reportPanel(d);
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

	/** The billing panel's buttons and list when they change, and the screens its buttons start. */
	private void reportPanel(Device d) {
		ListView list = (ListView) d.activity.findViewById(R.id.list);
		boolean shown = list != null && list.isShown();
		if (shown != panelShown) {
			panelShown = shown;
			lastItems = "";
			System.out.println("[" + time + " ms] billing panel " + (shown ? "shown, buttons:" : "hidden"));
			if (shown)
				printButtons((View) list.getParent());
		}
		if (shown) {
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < list.getChildCount(); i++) {
				Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
				items.append("  ").append(item).append(" at ").append(centre(list.getChildAt(i))).append("\n");
			}
			if (!items.toString().equals(lastItems)) {
				lastItems = items.toString();
				System.out.print("[" + time + " ms] panel list:" + (list.getChildCount() == 0 ? " empty\n" : "\n" + items));
			}
		}
		ShadowActivity app = shadowOf(d.activity);
		for (Intent intent; (intent = app.getNextStartedActivity()) != null;) {
			ShadowActivity.IntentForResult forResult = app.peekNextStartedActivityForResult();
			Activity screen;
			try {
				screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			int result = shadowOf(screen).getResultCode();
			String answer = result == Activity.RESULT_OK ? "RESULT_OK" : result == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : "" + result;
			System.out.println("[" + time + " ms] started " + screen.getClass().getSimpleName() + ", ended with " + answer);
			if (forResult != null && forResult.intent.filterEquals(intent)) {
				app.getNextStartedActivityForResult();
				app.receiveResult(intent, result, shadowOf(screen).getResultIntent());
				System.out.println("[" + time + " ms] " + answer + " handed to " + d.activity.getClass().getSimpleName());
			}
		}
	}

	private static void printButtons(View v) {
		if (v instanceof Button)
			System.out.println("  " + ((Button) v).getText() + " at " + centre(v));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printButtons(((ViewGroup) v).getChildAt(i));
	}

	/** The view's centre in the window, as a tap step takes it. */
	private static String centre(View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return (xy[0] + v.getWidth() / 2) + " " + (xy[1] + v.getHeight() / 2);
	}
}
