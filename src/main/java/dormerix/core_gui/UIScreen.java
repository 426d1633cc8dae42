package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.Options;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A screen of the game and the screen stack. SetCurrentScreen switches at once; SetNextScreen only
 * names the next screen, and the switch happens once the current screen is readyForClose and its
 * out transition and animation have ended. With no next screen the parent becomes current again.
 * Layouts are read from .lrs files in 480x800 layout pixels.
 */
public abstract class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	/** Layout pixels to screen pixels. */
	public static float m_fScreenScale = 1.0f;

	private static final int eAnimationTimeInMs = 200;
	private static final int eAnimation_None = 0, eAnimation_In = 1, eAnimation_Out = 2;

	/**
	 * Only one screen is current; the stack is formed by the m_Parent links.
	 */
	private static UIScreen m_CurrentScreen = null;
	private static UIScreen m_NextScreen = null;

	/**
	 * SwitchScreens acts only once this is set. While it is set, touches fire no actions.
	 */
	public boolean readyForClose = false;
	/**
	 * When true, the parent chain is painted underneath this screen.
	 */
	public boolean bDrawParent = false;
	/**
	 * Modal level: 0 lets the game take the touches left over, 1 keeps the game running
	 * underneath, 2 or above hides and stops it.
	 */
	public int m_nModalScreen = 1;
	/**
	 * Milliseconds summed by onUpdate; an override must call super to keep it counting.
	 */
	public float lifeTime = 0.0f;

	private UIScreen m_Parent = null;
	private final ArrayList<UIControl> m_Controls = new ArrayList<UIControl>();

	private int m_eTransitionIn = eTransitionType_None, m_eTransitionOut = eTransitionType_None;
	private int m_nTransitionTime = 0;
	private int m_nTransitionInTime = 0;
	private boolean m_bTransitionOut = false;
	private int m_nTransitionOutTime = 0;
	private int m_eAnimation = eAnimation_None;
	private int m_nAnimationTime = 0;
	/**
	 * True only while paint runs for a child on top; it turns off this screen's animation and
	 * fade.
	 */
	private boolean m_bDrawnAsParent = false;

	private UIControl m_PressedControl = null;
	private float m_fLastTouchY = 0.0f;

	public UIScreen()
	{
	}

	// ---------------------------------------------------------------- the screen stack

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	/** Makes the screen current at once and starts its in transition and animation. */
	public static void SetCurrentScreen(UIScreen s)
	{
		// The old screen is dropped. Linking a parent is left to setParent.
		m_CurrentScreen = s;
		if (s != null)
		{
			// Resets the in time so the fade-in replays when a screen is shown again.
			s.m_nTransitionInTime = 0;
			s.m_bTransitionOut = false;
			s.StartAnimationIn();
		}
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	public static void SetNextScreen(UIScreen s)
	{
		m_NextScreen = s;
	}

	/** Advances the current screen's timers and runs its onUpdate. */
	public static void UpdateCurrentScreen(int nDeltaTimeInMs)
	{
		UIScreen s = m_CurrentScreen;
		if (s == null)
			return;
		s.m_nTransitionInTime += nDeltaTimeInMs;
		if (s.m_bTransitionOut)
			s.m_nTransitionOutTime += nDeltaTimeInMs;
		s.m_nAnimationTime += nDeltaTimeInMs;
		// The timers move first, so onUpdate sees this frame's time.
		s.onUpdate(nDeltaTimeInMs);
	}

	/** Switches to the next screen, or back to the parent, once the current one has closed. */
	public static void SwitchScreens()
	{
		UIScreen s = m_CurrentScreen;
		// Both are needed: readyForClose alone waits for the exit to finish, and a finished exit
		// alone switches nothing.
		if (s == null || !s.readyForClose || !s.IsClosed())
			return;
		if (m_NextScreen != null)
		{
			UIScreen next = m_NextScreen;
			// Cleared before the switch, so the new screen does not switch to itself.
			m_NextScreen = null;
			SetCurrentScreen(next);
		}
		else if (s.m_Parent != null)
		{
			UIScreen parent = s.m_Parent;
			// Cleared so the parent does not close again at once.
			parent.readyForClose = false;
			// Assigned directly, without a fade-in; onFocusBack starts the control animation.
			m_CurrentScreen = parent;
			parent.onFocusBack();
		}
	}

	/** Draws the current screen over its parents. */
	public static void PaintCurrentScreen()
	{
		if (m_CurrentScreen != null)
			m_CurrentScreen.PaintWithParents(false);
	}

	private void PaintWithParents(boolean bAsParent)
	{
		// Recursive: the bottom-most parent is painted first, for as long as each screen asks for
		// its parent.
		if (bDrawParent && m_Parent != null)
			m_Parent.PaintWithParents(true);
		m_bDrawnAsParent = bAsParent;
		paint();
		m_bDrawnAsParent = false;
		// Resets the tint so later drawing is not faded.
		Graphic2D.SetTint(1.0f, 1.0f, 1.0f, 1.0f);
	}

	// ---------------------------------------------------------------- transitions and animations

	public void SetTransition(int eIn, int eOut, int nTimeMs)
	{
		m_eTransitionIn = eIn;
		m_eTransitionOut = eOut;
		// One duration for both the in and out transitions.
		m_nTransitionTime = nTimeMs;
	}

	/** Starts fading out; calling it again while it runs changes nothing. */
	public void StartTransitionOut()
	{
		if (!m_bTransitionOut)
		{
			m_bTransitionOut = true;
			m_nTransitionOutTime = 0;
		}
	}

	/** Starts the controls' exit; calling it again while it runs changes nothing. */
	public void StartAnimationOut()
	{
		if (m_eAnimation != eAnimation_Out)
		{
			m_eAnimation = eAnimation_Out;
			m_nAnimationTime = 0;
		}
	}

	public void StartAnimationIn()
	{
		m_eAnimation = eAnimation_In;
		m_nAnimationTime = 0;
	}

	/** Whether the out transition and animation, if started, have ended. */
	private boolean IsClosed()
	{
		// An out transition that was never started, or has type None, counts as done at once.
		boolean bTransitionDone = !m_bTransitionOut || m_eTransitionOut == eTransitionType_None || m_nTransitionOutTime >= m_nTransitionTime;
		boolean bAnimationDone = m_eAnimation != eAnimation_Out || m_nAnimationTime >= eAnimationTimeInMs;
		return bTransitionDone && bAnimationDone;
	}

	/** The controls' opacity in their animation. */
	private float GetAnimationAlpha()
	{
		// 100 ms into the 200 ms gives 0.5, both in and out.
		float f = Math.min(1.0f, (float)m_nAnimationTime / eAnimationTimeInMs);
		if (m_bDrawnAsParent || m_eAnimation == eAnimation_None)
			return 1.0f;
		return m_eAnimation == eAnimation_In ? f : 1.0f - f;
	}

	public void drawTransition()
	{
		float fBlack = 0.0f;
		// A time of 0 or below means no fade, which also avoids dividing by zero.
		if (m_bDrawnAsParent || m_nTransitionTime <= 0)
			return;
		// The fade-out takes precedence over the fade-in. A 300 ms fade-in at 100 ms gives black
		// 0.667.
		if (m_bTransitionOut && m_eTransitionOut == eTransitionType_Black)
			fBlack = Math.min(1.0f, (float)m_nTransitionOutTime / m_nTransitionTime);
		else if (m_eTransitionIn == eTransitionType_Black && m_nTransitionInTime < m_nTransitionTime)
			fBlack = 1.0f - (float)m_nTransitionInTime / m_nTransitionTime;
		if (fBlack > 0.0f)
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, fBlack);
	}

	// ---------------------------------------------------------------- drawing

	public void paint()
	{
		drawBackground();
		drawControlls();
		drawTransition();
	}

	/** Dims what lies under the screen. */
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void drawControlls()
	{
		float fAlpha = GetAnimationAlpha();
		for (UIControl c : m_Controls)
		{
			if (c.IsShown())
				c.Draw(c == m_PressedControl && c.IsEnabled(), fAlpha);
		}
		Graphic2D.SetTint(1.0f, 1.0f, 1.0f, 1.0f);
	}

	// ---------------------------------------------------------------- hooks

	public void onUpdate(int deltaTimeInMs)
	{
		lifeTime += deltaTimeInMs;
	}

	public void onBack()
	{
	}

	public abstract boolean onTouchUpAction(int nID);

	/** Runs after a check button or slider has taken the touch. */
	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	/** The screen is current again after its child closed. */
	public void onFocusBack()
	{
		m_bTransitionOut = false;
		// Setting the in time to full skips the black fade-in; only the controls animate in.
		m_nTransitionInTime = m_nTransitionTime;
		StartAnimationIn();
	}

	/** A command a control of the layout carries (cmd=). */
	public void onExternalMethod(int nCommand)
	{
	}

	public UIScreen getParent()
	{
		return m_Parent;
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	public int GetModalScreen()
	{
		return m_nModalScreen;
	}

	// ---------------------------------------------------------------- touches

	/**
	 * Hit-tests the controls, top first. Down on a control presses it (a check toggles, a slider
	 * follows) and runs onTouchDownAction; up over the pressed control runs its command and
	 * onTouchUpAction. Hidden controls take no touch; inactive ones take it and fire nothing.
	 * Returns whether a control took the touch.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// Screen pixels to layout pixels, the inverse of DrawTexture.
		float x = (cmd.areaX - Graphic2D.m_fLayoutOffsetX) / Graphic2D.m_fLayoutScale;
		float y = (cmd.areaY - Graphic2D.m_fLayoutOffsetY) / Graphic2D.m_fLayoutScale;
		UIControl c = m_PressedControl;
		if (cmd.phase == 1 || cmd.phase == 3)
		{
			// Every down replaces the pressed control, even with null. An inactive control is
			// still pressed, so it takes the touch.
			c = m_PressedControl = FindTouched(x, y);
			m_fLastTouchY = y;
			if (c != null && c.IsEnabled() && !readyForClose)
			{
				c.OnTouch(x, y);
				onTouchDownAction(c.m_nID);
			}
		}
		else if (cmd.phase == 2 && c != null)
		{
			// Texts scroll by the finger's movement, even when inactive: moving the finger up
			// moves the text up.
			if (c instanceof UIStaticText)
				((UIStaticText)c).Scroll(m_fLastTouchY - y);
			else if (c instanceof UISlider && c.IsEnabled() && !readyForClose)
			{
				c.OnTouch(x, y);
				onTouchDownAction(c.m_nID);
			}
			m_fLastTouchY = y;
		}
		else if (cmd.phase == 0)
		{
			// Cleared before the actions run, so a handler that opens a screen leaves no press
			// behind.
			m_PressedControl = null;
			// Fires only if the release lands inside the pressed control; sliding off cancels the
			// press.
			if (c != null && c.IsEnabled() && c.IsShown() && c.Contains(x, y) && !readyForClose)
			{
				// The layout command runs before onTouchUpAction.
				if (c.m_nCommand != 0)
					onExternalMethod(c.m_nCommand);
				onTouchUpAction(c.m_nID);
			}
		}
		// True for a move or release of a touch that pressed a control, and for a down on an
		// inactive control.
		return c != null;
	}

	private UIControl FindTouched(float x, float y)
	{
		for (int i = m_Controls.size() - 1; i >= 0; i--)
		{
			UIControl c = m_Controls.get(i);
			// A touch counts for the top-most ancestor, tested with that ancestor's rectangle.
			while (c.m_Parent != null)
				c = c.m_Parent;
			if (c.IsShown() && c.IsTouchable() && c.Contains(x, y))
				return c;
		}
		return null;
	}

	// ---------------------------------------------------------------- layout

	/** The control with the id, or null. */
	public UIControl findByID(int nID)
	{
		// With duplicate ids, the first control wins.
		for (UIControl c : m_Controls)
			if (c.m_nID == nID)
				return c;
		return null;
	}

	/**
	 * Reads a layout: a control a line, "type id x y w h key=value ... text=|label=...", where
	 * type is image, text, button, check or slider.
	 */
	public void loadFromFile(String szFile)
	{
		InputStream is = FileManager.OpenFile(szFile);
		if (is == null)
			return;
		ArrayList<int[]> parents = new ArrayList<int[]>();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				szLine = szLine.trim();
				if (szLine.length() == 0 || szLine.startsWith("#"))
					continue;
				String szText = null;
				// Everything after the marker's '=' is the text, spaces and all.
				int nText = Math.max(szLine.indexOf(" text="), szLine.indexOf(" label="));
				if (nText >= 0)
				{
					szText = Translate(szLine.substring(szLine.indexOf('=', nText) + 1));
					szLine = szLine.substring(0, nText);
				}
				String[] parts = szLine.split("\\s+");
				// An unknown type becomes an image.
				UIControl c = Create(parts[0]);
				// A line with fewer than six fields throws. That ends the reading, but the
				// controls already read are kept.
				c.m_nID = Integer.parseInt(parts[1]);
				c.m_fX = Float.parseFloat(parts[2]);
				c.m_fY = Float.parseFloat(parts[3]);
				c.m_fW = Float.parseFloat(parts[4]);
				c.m_fH = Float.parseFloat(parts[5]);
				for (int i = 6; i < parts.length; i++)
				{
					int nEq = parts[i].indexOf('=');
					// Each extra field needs '='; one without ends the reading. color is parsed as
					// a long so FF000000 fits, and the cast keeps the low 32 bits. parent= records
					// the index this control will get.
					String szKey = parts[i].substring(0, nEq), szValue = parts[i].substring(nEq + 1);
					if (szKey.equals("img") || szKey.equals("img2"))
						SetImage(c, szKey.equals("img2"), szValue);
					else if (szKey.equals("size"))
						c.m_fFontSize = Float.parseFloat(szValue);
					else if (szKey.equals("align"))
						c.m_nAlign = Integer.parseInt(szValue);
					else if (szKey.equals("font"))
						c.m_nFontID = Integer.parseInt(szValue);
					else if (szKey.equals("color"))
						c.m_nColor = (int)Long.parseLong(szValue, 16);
					else if (szKey.equals("cmd"))
						c.m_nCommand = Integer.parseInt(szValue);
					else if (szKey.equals("parent"))
						parents.add(new int[] { m_Controls.size(), Integer.parseInt(szValue) });
				}
				// A null text becomes an empty one in setText.
				if (c instanceof UIStaticText)
					((UIStaticText)c).setText(szText);
				else
					c.m_szLabel = szText;
				m_Controls.add(c);
			}
			reader.close();
		}
		catch (Exception e)
		{
			System.out.println("Layout " + szFile + " could not be read: " + e);
		}
		// Linked after the whole file, so a parent may come later; this also runs after a failure.
		// An unknown id leaves the control without a parent.
		for (int[] link : parents)
			m_Controls.get(link[0]).m_Parent = findByID(link[1]);
	}

	private static UIControl Create(String szType)
	{
		if (szType.equals("text"))
			return new UIStaticText();
		if (szType.equals("button"))
			return new UIButton();
		if (szType.equals("check"))
			return new UICheckButton();
		if (szType.equals("slider"))
			return new UISlider();
		return new UIImage();
	}

	private static void SetImage(UIControl c, boolean bSecond, String szFile)
	{
		// img is the track and img2 the knob. Otherwise img2 is the checked image for checks and
		// the pressed image for buttons; checks come first because UICheckButton extends UIButton.
		if (c instanceof UISlider)
		{
			if (bSecond)
				((UISlider)c).m_KnobTexture = TextureManager.CreateFilteredTexture(szFile);
			else
				((UISlider)c).m_TrackTexture = TextureManager.CreateFilteredTexture(szFile);
		}
		else if (!bSecond && c instanceof UIImage)
			((UIImage)c).m_Texture = TextureManager.CreateFilteredTexture(szFile);
		else if (c instanceof UICheckButton)
			((UICheckButton)c).m_CheckedTexture = TextureManager.CreateFilteredTexture(szFile);
		else if (c instanceof UIButton)
			((UIButton)c).m_PressedTexture = TextureManager.CreateFilteredTexture(szFile);
	}

	/** A TID_ key becomes its text in the current language; "\n" becomes a line break. */
	private static String Translate(String szText)
	{
		// Only TID_ keys are translated; before the languages load they stay as keys.
		if (szText.startsWith("TID_") && ApplicationData.lp != null)
			szText = ApplicationData.lp.getTranslatedString(Options.languageID, szText);
		return szText.replace("\\n", "\u00FF");
	}
}
