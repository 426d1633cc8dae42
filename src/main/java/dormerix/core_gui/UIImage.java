/*
 * Draws its texture stretched over the control's layout rectangle, tinted white and faded by the
 * screen's animation alpha; never grows when pressed.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * An image stretched over its rectangle.
 */
public class UIImage extends UIControl
{
	CGTexture m_Texture = null;

	public void setTexture(CGTexture t)
	{
		m_Texture = t;
	}

	void Draw(boolean bPressed, float fAlpha)
	{
		Tint(0xFFFFFFFF, fAlpha);
		DrawTexture(m_Texture, m_fX, m_fY, m_fW, m_fH, 1.0f);
	}
}
