package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A button that toggles when a touch lands on it; checked, it shows its second image.
 */
public class UICheckButton extends UIButton
{
	CGTexture m_CheckedTexture = null;
	boolean m_bChecked = false;

	public boolean getCheck()
	{
		return m_bChecked;
	}

	public void setCheck(boolean b)
	{
		m_bChecked = b;
	}

	void OnTouch(float x, float y)
	{
		// Toggles on the down, before onTouchDownAction, so the action sees the new state. Moves
		// never reach it.
		m_bChecked = !m_bChecked;
	}

	void Draw(boolean bPressed, float fAlpha)
	{
		Tint(0xFFFFFFFF, fAlpha);
		// The checked image replaces the normal one; the pressed image is not used here.
		DrawTexture(m_bChecked ? m_CheckedTexture : m_Texture, m_fX, m_fY, m_fW, m_fH, bPressed ? m_fChangeSize : 1.0f);
		DrawLabel(fAlpha);
	}
}
