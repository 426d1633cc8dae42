package dormerix.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.Logo1Screen;
import dormerix.system.Options;

/**
 * The application: start-up, the frame step, pause and resume, and what all screens share (the
 * game, the fonts, the texts). Step and everything it calls run on the GL thread; the activity's
 * callbacks come on the UI thread and only queue work or flags for Step.
 */
public class ApplicationData
{
	/** A frame longer than this (a stall, a resume) counts as this long. */
	private static final int eMaxFrameTimeInMs = 200;

	/**
	 * Must be set before quitApp runs, since quitApp finishes it.
	 */
	public static Activity m_AppActivity;
	/**
	 * Only quitApp sets this here.
	 */
	public static boolean m_bDestroyApp = false;

	/**
	 * Screen size in pixels. Step passes it to the layout every frame, so a change takes effect on
	 * the next frame.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public static LanguagePack lp = null;
	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;
	public static Game game = null;

	/**
	 * While true, touches go only to the screens, and resumeApp picks the menu music.
	 */
	private static boolean m_bMainMenuMode = true;
	/**
	 * Until the options have been read, save leaves them unwritten.
	 */
	private static boolean m_bStarted = false;
	/**
	 * -1 means there was no previous frame, so the next Step uses a delta of 0.
	 */
	private static long m_lLastStepTime = -1;
	/**
	 * Guarded by the class lock. The UI thread increments it in backPressed; Step reads and zeroes
	 * it.
	 */
	private static int m_nBackPressed = 0;
	private static boolean m_bPaused = false;
	/**
	 * The game's own pause from before the app paused, so resuming does not unpause a game the
	 * player had paused.
	 */
	private static boolean m_bGameWasPaused = false;
	private static int m_nFrames = 0;
	private static int m_nFramesTime = 0;
	private static int m_nFPS = 0;
	private static long m_lMemoryUsed = 0;

	/** Runs once the first surface exists: reads the options and shows the first screen. */
	public static void startApp()
	{
		// The options come first because loadLanguages reads Options.languageID.
		Options.readConfigurationFromStore();
		m_bStarted = true;
		loadFonts();
		loadLanguages();
		UIScreen.SetCurrentScreen(new Logo1Screen());
	}

	/**
	 * One frame: the queued touches and Back presses go to the current screen (and, in a game
	 * with the HUD up, the touches it leaves to the game); the screen is updated; the game is
	 * updated and drawn unless a full-screen screen hides it; the screens switch, and are drawn.
	 */
	public static void Step()
	{
		long lNow = SystemClock.uptimeMillis();
		// The first frame after start or resume has delta 0. A 1500 ms stall counts as 200 ms.
		int nDeltaTime = m_lLastStepTime < 0 ? 0 : (int)Math.min(lNow - m_lLastStepTime, eMaxFrameTimeInMs);
		m_lLastStepTime = lNow;
		Graphic2D.SetLayout(screenWidth, screenHeight);
		Graphic2D.Begin();
		// Screens convert touch positions with this scale, so it must be set before the touches
		// are handled.
		UIScreen.m_fScreenScale = Graphic2D.m_fLayoutScale;

		// TakeCommands empties the queue, so touches queued while this loop runs wait for the next
		// Step.
		for (TouchCommand cmd : MsgManager.TakeCommands())
		{
			// Read again for every command, because a touch can make another screen current at
			// once.
			UIScreen screen = UIScreen.GetCurrentScreen();
			boolean bUsed = screen.keyTouchEvent(cmd);
			// The game gets the touch only if the same screen is still current, the screen has
			// modal level 0, and either no control took the touch or it is a release. So the game
			// always sees the release of a touch.
			if (game != null && !m_bMainMenuMode && UIScreen.GetCurrentScreen() == screen && screen.GetModalScreen() == 0 && (!bUsed || cmd.phase == 0))
				game.processTouchCommand(cmd);
		}
		int nBack;
		// The same lock as the synchronized static backPressed, so no press is lost between the
		// read and the reset.
		synchronized (ApplicationData.class)
		{
			nBack = m_nBackPressed;
			m_nBackPressed = 0;
		}
		// Each press goes to whichever screen is current at that moment.
		for (int i = 0; i < nBack; i++)
			UIScreen.GetCurrentScreen().onBack();

		UIScreen.UpdateCurrentScreen(nDeltaTime);
		// At modal level 0 or 1 the game still runs under the screen; at 2 or above it is neither
		// updated nor drawn.
		if (game != null && UIScreen.GetCurrentScreen().GetModalScreen() < 2)
		{
			game.updateLogic(nDeltaTime);
			game.drawGamePlay();
		}
		// The switch comes after the update and before painting, so a new screen is drawn in the
		// same frame.
		UIScreen.SwitchScreens();
		UIScreen.PaintCurrentScreen();
		// Drawn after the screens, so the popup lies over them.
		AchievementPopup.Step(nDeltaTime);
		drawStats(nDeltaTime);
	}

	/**
	 * The console's displays (code 999: frames per second, 998: memory in use), measured over
	 * the last second and drawn in the top left corner over every screen.
	 */
	private static void drawStats(int nDeltaTime)
	{
		// Frames are counted even when no display is shown.
		m_nFrames++;
		m_nFramesTime += nDeltaTime;
		if (m_nFramesTime >= 1000)
		{
			// 58 frames over 1004 ms give 57, because the division is on integers.
			m_nFPS = m_nFrames * 1000 / m_nFramesTime;
			m_nFrames = 0;
			m_nFramesTime = 0;
			Runtime rt = Runtime.getRuntime();
			// Heap in use is total minus free, sampled once a second.
			m_lMemoryUsed = rt.totalMemory() - rt.freeMemory();
		}
		if (defaultFont == null)
			return;
		defaultFont.SetSize(20.0f);
		float y = 10.0f;
		if (ConsoleScreen.m_nShowFPS == 1)
		{
			defaultFont.RenderString("FPS: " + m_nFPS, 10.0f, y, Graphic2D.LEFT | Graphic2D.TOP);
			y += defaultFont.GetHeight();
		}
		if (ConsoleScreen.m_nShowMemory == 1)
			defaultFont.RenderString("Memory: " + m_lMemoryUsed / 1024 + " KB", 10.0f, y, Graphic2D.LEFT | Graphic2D.TOP);
	}

	/** The app goes to the background: the game pauses, the music stops and progress is saved. */
	public static void pauseApp()
	{
		// A second call would otherwise record the pause forced here as the player's own.
		if (m_bPaused)
			return;
		m_bPaused = true;
		m_bGameWasPaused = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		CGSoundSystem.StopMusic();
		save();
	}

	/**
	 * bActive false: resumed but not yet in front; the focus coming back calls again with true,
	 * which resumes the game and its music, and restarts the frame clock.
	 */
	public static void resumeApp(boolean bActive)
	{
		// Only a resume with focus, after a pause, does anything.
		if (!bActive || !m_bPaused)
			return;
		m_bPaused = false;
		CGEngine.m_bPause = m_bGameWasPaused;
		// Keeps the time spent in the background out of the next frame's delta.
		m_lLastStepTime = -1;
		if (Options.MusicOnOff)
		{
			if (m_bMainMenuMode)
				PlayMusicMenu();
			else
				PlayMusicInGame();
		}
	}

	/** Back is handed to the current screen's onBack at the next step. */
	public static synchronized void backPressed()
	{
		m_nBackPressed++;
	}

	/** Saves everything and closes the app. */
	public static void quitApp()
	{
		// Saves before finishing, while the activity still exists.
		save();
		m_bDestroyApp = true;
		m_AppActivity.finish();
	}

	/** The options are saved only once they have been read, so defaults never overwrite them. */
	private static void save()
	{
		if (m_bStarted)
			Options.writeConfigurationToStore();
		CGUserCareer.Save();
		CGAchievements.Save();
	}

	public static void loadFonts()
	{
		// Makes only the fonts not yet made, so calling it again keeps the existing ones.
		if (defaultFont == null)
			defaultFont = new CGFont(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		if (hudFont == null)
			hudFont = new CGFont(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
	}

	/** 0 is the default font, 30 the HUD font. */
	public static CGFont getFontByID(int nID)
	{
		// Any other id gives the default font.
		return nID == 30 ? hudFont : defaultFont;
	}

	/** Loads the texts of Options.languageID. */
	public static void loadLanguages()
	{
		lp = new LanguagePack(Options.languageID);
	}

	public static void initGame()
	{
		// Replaces any game that already exists.
		game = new MyGame();
		game.init();
	}

	public static Game getGame()
	{
		return game;
	}

	public static void setGameMode()
	{
		m_bMainMenuMode = false;
	}

	public static void setMainMenuMode()
	{
		m_bMainMenuMode = true;
	}

	public static boolean isMainMenuMode()
	{
		return m_bMainMenuMode;
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	public static void PlayMusicInGame()
	{
		CGSoundSystem.PlayMusicInGame();
	}
}
