package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A control of a screen layout, placed in 480x800 layout pixels. A control that belongs to another
 * (m_Parent) is shown, greyed and touched together with it.
 */
public class UIControl
{
	int m_nID;
	/**
	 * Top left corner and size, in layout pixels.
	 */
	float m_fX, m_fY, m_fW, m_fH;
	boolean m_bVisible = true;
	boolean m_bActive = true;
	float m_fChangeSize = 1.0f;
	int m_nCommand = 0;
	/**
	 * Set by UIScreen.loadFromFile from parent=.
	 */
	UIControl m_Parent = null;

	String m_szLabel = null;
	float m_fFontSize = 30.0f;
	int m_nAlign = Graphic2D.HCENTER | Graphic2D.VCENTER;
	int m_nFontID = 0;
	int m_nColor = 0xFFFFFFFF;

	/** The size factor while the control is pressed. */
	public void SetChangeSizeOnSelect(float f)
	{
		m_fChangeSize = f;
	}

	public void setVisible(boolean b)
	{
		m_bVisible = b;
	}

	/** An inactive control is drawn greyed and fires nothing. */
	public void setActive(boolean b)
	{
		m_bActive = b;
	}

	public boolean getActive()
	{
		return m_bActive;
	}

	public int getHeight()
	{
		return (int)m_fH;
	}

	boolean IsShown()
	{
		// Walks the whole chain, so a hidden ancestor hides every descendant.
		return m_bVisible && (m_Parent == null || m_Parent.IsShown());
	}

	boolean IsEnabled()
	{
		// Likewise, an inactive ancestor greys and disables every descendant.
		return m_bActive && (m_Parent == null || m_Parent.IsEnabled());
	}

	/** Whether a touch on the control is its own (buttons, checks, sliders, dragged texts). */
	boolean IsTouchable()
	{
		return false;
	}

	boolean Contains(float x, float y)
	{
		// The right and bottom edges are outside: with x=0 and w=100, x=100 misses.
		return x >= m_fX && x < m_fX + m_fW && y >= m_fY && y < m_fY + m_fH;
	}

	/** The touch went down on the control, or moved while it held it. */
	void OnTouch(float x, float y)
	{
	}

	void Draw(boolean bPressed, float fAlpha)
	{
	}

	/** Sets the tint for the control: faded by fAlpha, greyed when inactive. */
	void Tint(int nColor, float fAlpha)
	{
		float fGrey = IsEnabled() ? 1.0f : 0.45f;
		// The colour is ARGB. The unsigned shift keeps a high alpha byte from going negative.
		// 0x80FFFFFF at fAlpha 0.5 gives alpha about 0.25; inactive controls scale red, green and
		// blue by 0.45.
		Graphic2D.SetTint(((nColor >> 16) & 0xFF) / 255.0f * fGrey, ((nColor >> 8) & 0xFF) / 255.0f * fGrey,
				(nColor & 0xFF) / 255.0f * fGrey, (nColor >>> 24) / 255.0f * fAlpha);
	}

	/** Draws a texture over the control's rectangle, grown by fScale around its centre. */
	void DrawTexture(CGTexture tex, float x, float y, float w, float h, float fScale)
	{
		float s = Graphic2D.m_fLayoutScale;
		// Centre in screen pixels. x=40 and w=100 at scale 2 with no offset give cx=180.
		float cx = Graphic2D.m_fLayoutOffsetX + (x + w / 2) * s, cy = Graphic2D.m_fLayoutOffsetY + (y + h / 2) * s;
		// fScale grows the rectangle around its centre; at 1.1 a 100-wide control draws 110 wide.
		float hw = w * s * fScale / 2, hh = h * s * fScale / 2;
		Graphic2D.DrawRegion(tex, cx - hw, cy - hh, 0.0f, 0.0f, cx + hw, cy + hh, 1.0f, 1.0f);
	}

	void DrawLabel(float fAlpha)
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		// Nothing is drawn without a label, or before the fonts exist.
		if (m_szLabel == null || font == null)
			return;
		Tint(m_nColor, fAlpha);
		font.SetSize(m_fFontSize);
		// Labels are always centred; m_nAlign is not used here.
		font.RenderString(m_szLabel, m_fX + m_fW / 2, m_fY + m_fH / 2, Graphic2D.HCENTER | Graphic2D.VCENTER);
	}
}
