package dormerix.project_gui;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.core_gui.Peek;
import dormerix.core_gui.UIControl;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.Options;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	/** The topic buttons' y, the page each opens and how many entries its arrows page through. */
	static final int[] TOPIC_Y = { 153, 231, 387, 465, 543, 621 };
	static final Class<?>[] TOPIC = { HelpIntroduction.class, HelpModes.class, HelpPowerUps.class, HelpPowerDowns.class,
			HelpBoosters.class, HelpBlocks.class };
	/**
	 * How many taps on right bring each topic back to its first entry.
	 */
	static final int[] ENTRIES = { 3, 3, 7, 4, 5, 5 };

	/** The page's title: introduction, stars and score are pages of their own, the others one page. */
	static String title(Device d) {
		UIScreen s = d.screen();
		// Only pages with their own title have control 59. The others take their title from 12.
		return s.getClass().getSimpleName() + ":" + Peek.text(s.findByID(59) != null ? 59 : 12);
	}

	/**
	 * Each topic opens; right pages through the entries and wraps, left wraps back; 10 opens
	 * HelpScreen; Back returns. Then every page's texts, and those of the other menus, in each of
	 * the five languages, are texts, not keys the language pack lacks.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void eachTopicOpensAndPages() {
		Device d = Menus.start(true);
		Menus.open(d, 240, 478, HelpMainMenu.class);
		for (int t = 0; t < TOPIC.length; t++) {
			Menus.open(d, 240, TOPIC_Y[t], TOPIC[t].asSubclass(UIScreen.class));
			String first = title(d), last = null;
			for (int i = 1; i <= ENTRIES[t]; i++) {
				d.tap(400, 725);
				// 400 ms lets the page change finish before the title is read.
				d.waitMs(400);
				// The first title must come back on the last tap and not before, so no entry
				// repeats early.
				assertEquals(TOPIC[t] + " wraps only at the end", i == ENTRIES[t], title(d).equals(first));
				// The title one tap before the wrap is the last entry. Left from the first entry
				// must show it.
				if (i == ENTRIES[t] - 1)
					last = title(d);
			}
			d.tap(80, 725);
			d.waitMs(400);
			assertEquals(last, title(d));
			// Back from HelpScreen must return to the same page object, not a new one.
			if (t > 0) {
				UIScreen page = d.screen();
				Menus.open(d, 406, 158, HelpScreen.class);
				Menus.open(d, 240, 725, page.getClass());
				assertSame(page, d.screen());
			}
			Menus.open(d, 240, 725, HelpMainMenu.class);
		}
		Menus.open(d, 240, 309, HelpControlsSlide.class);
		Menus.open(d, 400, 725, HelpControlsTap.class);
		Menus.open(d, 80, 725, HelpControlsSlide.class);
		Menus.open(d, 240, 725, HelpMainMenu.class);
		Menus.open(d, 240, 735, MainMenuScreen.class);

		// Each language is loaded before the pages are built, so their texts come from that pack.
		for (Options.languageID = 0; Options.languageID < 5; Options.languageID++) {
			ApplicationData.loadLanguages();
			UIScreen[] pages = { new HelpMainMenu(), new HelpIntroduction(), new HelpStars(), new HelpScore(),
					new HelpControlsSlide(), new HelpControlsTap(), new HelpModes(), new HelpPowerUps(),
					new HelpPowerDowns(), new HelpBoosters(), new HelpBlocks(), new HelpScreen(), new AchievementsScreen(),
					new MainMenuScreen(), new OptionsScreen(), new StearingOptions(), new AboutScreen(),
					new AbortAppScreen(), new ConsoleScreen() };
			// Entries per page, in the order of pages. The achievements page steps through all 14.
			int[] entries = { 1, 1, 1, 1, 1, 1, 3, 7, 4, 5, 5, 3, 14, 1, 1, 1, 1, 1, 1 };
			for (int p = 0; p < pages.length; p++) {
				for (int i = 0; i < entries[p]; i++) {
					if (i > 0)
						pages[p].onTouchUpAction(pages[p].findByID(320) != null ? 320 : 50);
					for (UIControl c : (List<UIControl>) Menus.field(UIScreen.class, "m_Controls", pages[p])) {
						// Static texts keep their text in m_szText, other controls in m_szLabel.
						Object text = c instanceof UIStaticText ? Menus.field(UIStaticText.class, "m_szText", c)
								: Menus.field(UIControl.class, "m_szLabel", c);
						// A text that still holds "TID_" is a key the language pack did not
						// resolve.
						assertFalse(Options.languageID + " " + pages[p] + " " + text, String.valueOf(text).contains("TID_"));
					}
				}
			}
		}
	}
}
