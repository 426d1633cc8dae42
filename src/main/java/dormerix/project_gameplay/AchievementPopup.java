package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.ArrayList;

/**
 * Announces earned achievements over whatever screen is shown: each one's title shows in a banner
 * at the top for a few seconds, one after the other.
 */
public class AchievementPopup
{
	public static final int eShowTimeInMs = 3000;

	private static final ArrayList<Integer> m_Queue = new ArrayList<Integer>();
	private static int m_nShownTime = 0;
	private static CGTexture m_Icon = null;

	static void Init()
	{
		m_Queue.clear();
		m_nShownTime = 0;
		m_Icon = TextureManager.CreateFilteredTexture("/menu/ui/icon_achievement.png");
	}

	static void NewAchievement(int nAchievement)
	{
		m_Queue.add(nAchievement);
	}

	/** The achievement being shown, or -1. */
	public static int GetShownAchievement()
	{
		// The head of the queue is the one shown.
		return m_Queue.isEmpty() ? -1 : m_Queue.get(0);
	}

	/** Advances and draws the banner; called every frame after the screens are drawn. */
	public static void Step(int nDeltaTimeInMs)
	{
		if (m_Queue.isEmpty())
			return;
		m_nShownTime += nDeltaTimeInMs;
		// The frame that reaches 3000 ms drops the head and draws nothing; the next achievement
		// starts from 0.
		if (m_nShownTime >= eShowTimeInMs)
		{
			m_Queue.remove(0);
			m_nShownTime = 0;
			return;
		}
		float s = Graphic2D.m_fLayoutScale;
		// The banner covers layout (20,20) to (460,110). ClearScreen and DrawRegion take screen
		// pixels, so the position is converted here, while RenderString takes layout pixels.
		int x = (int)(Graphic2D.m_fLayoutOffsetX + 20 * s), y = (int)(Graphic2D.m_fLayoutOffsetY + 20 * s);
		Graphic2D.ClearScreen(x, y, (int)(440 * s), (int)(90 * s), 0xDD202040L);
		Graphic2D.DrawRegion(m_Icon, x + 10 * s, y + 10 * s, 0.0f, 0.0f, x + 80 * s, y + 80 * s, 1.0f, 1.0f);
		CGFont font = ApplicationData.getFontByID(0);
		if (font != null && ApplicationData.lp != null)
		{
			// Font 0 keeps size 28 after this.
			font.SetSize(28.0f);
			// (280, 65) is the middle of the banner right of the icon: x between 100 and 460, y
			// between 20 and 110.
			font.RenderString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_" + m_Queue.get(0)), 280.0f, 65.0f, Graphic2D.HCENTER | Graphic2D.VCENTER);
		}
	}
}
