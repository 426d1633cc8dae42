package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;

import java.util.ArrayList;

/**
 * Text in a box: char 255 breaks a line, long lines wrap at the box width. Text taller than the
 * box scrolls; the scroll position is how far the text has moved up (0 shows its top).
 */
public class UIStaticText extends UIControl
{
	private String m_szText = "";
	private boolean m_bClipping = false;
	private boolean m_bInteractive = false;
	private float m_fScroll = 0.0f;

	/**
	 * Wrapped lines, rebuilt when the text, the font size or the font id changes.
	 */
	private ArrayList<String> m_Lines = null;
	private float m_fLinesSize = 0.0f;
	private int m_nLinesFont = -1;

	public void setText(String s)
	{
		// An empty text still gives one empty line.
		m_szText = s == null ? "" : s;
		m_Lines = null;
	}

	public void setAlignment(int n)
	{
		m_nAlign = n;
	}

	public void setFontSize(float f)
	{
		m_fFontSize = f;
	}

	public void SetFontID(int n)
	{
		m_nFontID = n;
	}

	public void SetClipping(boolean b)
	{
		m_bClipping = b;
	}

	/** An interactive text scrolls with the finger. */
	public void SetInteractive(boolean b)
	{
		m_bInteractive = b;
	}

	/** Moves the text by f, kept between its top and its end. */
	public void Scroll(float f)
	{
		// Text 500 high in a 200-high box scrolls between 0 and 300.
		m_fScroll = Math.max(0.0f, Math.min(GetMaxScroll(), m_fScroll + f));
	}

	/** Moves the text up by f; once it has left the box it comes in again from below. */
	public void automateScroll(float f)
	{
		m_fScroll += f;
		// Setting -m_fH puts the text's top at the box bottom, since drawing starts at m_fY -
		// m_fScroll.
		if (m_fScroll > GetTextHeight())
			m_fScroll = -m_fH;
	}

	public boolean isScrollMin()
	{
		return m_fScroll <= 0.0f;
	}

	public boolean isScrollMax()
	{
		return m_fScroll >= GetMaxScroll();
	}

	public boolean isScrollersNeeded()
	{
		return GetTextHeight() > m_fH;
	}

	/** Sets the scroll position as it is; a negative one starts the text below the box top. */
	public void setMultiLineScrollPos(float f)
	{
		m_fScroll = f;
	}

	boolean IsTouchable()
	{
		return m_bInteractive;
	}

	private float GetMaxScroll()
	{
		// Never negative, so a text that fits cannot scroll.
		return Math.max(0.0f, GetTextHeight() - m_fH);
	}

	private float GetTextHeight()
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		if (font == null)
			return 0.0f;
		font.SetSize(m_fFontSize);
		// Sets the font size as it measures.
		return GetLines(font).size() * font.GetHeight();
	}

	/** The text broken into the lines that fit the box. */
	private ArrayList<String> GetLines(CGFont font)
	{
		if (m_Lines != null && m_fLinesSize == m_fFontSize && m_nLinesFont == m_nFontID)
			return m_Lines;
		m_Lines = new ArrayList<String>();
		m_fLinesSize = m_fFontSize;
		m_nLinesFont = m_nFontID;
		// The -1 keeps empty trailing paragraphs, so a break at the end adds an empty line.
		for (String szParagraph : m_szText.split("\u00FF", -1))
		{
			String szLine = "";
			// Double spaces give empty words, which are kept as extra spaces.
			for (String szWord : szParagraph.split(" "))
			{
				String szTry = szLine.length() == 0 ? szWord : szLine + " " + szWord;
				// A single word wider than the box gets a line of its own and is never broken.
				if (szLine.length() > 0 && font.GetWidth(szTry) > m_fW)
				{
					m_Lines.add(szLine);
					szLine = szWord;
				}
				else
					szLine = szTry;
			}
			m_Lines.add(szLine);
		}
		return m_Lines;
	}

	void Draw(boolean bPressed, float fAlpha)
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		if (font == null)
			return;
		font.SetSize(m_fFontSize);
		ArrayList<String> lines = GetLines(font);
		float fLineH = font.GetHeight(), fTextH = lines.size() * fLineH;

		float y = m_fY - m_fScroll;
		// Vertical alignment applies only while the text fits and is not scrolled; otherwise the
		// text hangs from the scroll position. With neither TOP nor BOTTOM set, it is centred.
		if (fTextH <= m_fH && m_fScroll == 0.0f)
		{
			if ((m_nAlign & Graphic2D.BOTTOM) != 0)
				y = m_fY + m_fH - fTextH;
			else if ((m_nAlign & Graphic2D.TOP) == 0)
				y = m_fY + (m_fH - fTextH) / 2;
		}
		float x = m_fX + m_fW / 2;
		int nAnchor = Graphic2D.HCENTER | Graphic2D.TOP;
		// LEFT wins over RIGHT; with neither set, lines are centred.
		if ((m_nAlign & Graphic2D.LEFT) != 0)
		{
			x = m_fX;
			nAnchor = Graphic2D.LEFT | Graphic2D.TOP;
		}
		else if ((m_nAlign & Graphic2D.RIGHT) != 0)
		{
			x = m_fX + m_fW;
			nAnchor = Graphic2D.RIGHT | Graphic2D.TOP;
		}

		float s = Graphic2D.m_fLayoutScale;
		// The clip is the control's rectangle in screen pixels, truncated to integers.
		if (m_bClipping)
			Graphic2D.SetClip((int)(Graphic2D.m_fLayoutOffsetX + m_fX * s), (int)(Graphic2D.m_fLayoutOffsetY + m_fY * s), (int)(m_fW * s), (int)(m_fH * s));
		Tint(m_nColor, fAlpha);
		for (String szLine : lines)
		{
			// Lines wholly outside the box are skipped only while clipping.
			if (!m_bClipping || (y + fLineH > m_fY && y < m_fY + m_fH))
				font.RenderString(szLine, x, y, nAnchor);
			y += fLineH;
		}
		// Resets the clip to the full screen, not to any earlier clip.
		if (m_bClipping)
			Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
}
