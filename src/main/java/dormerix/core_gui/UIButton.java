package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A button: its image, a pressed image and a label. While pressed it grows by its change size.
 */
public class UIButton extends UIImage
{
	CGTexture m_PressedTexture = null;

	public void changeNormalTextures(CGTexture t)
	{
		// Only the normal image changes; the pressed image stays.
		m_Texture = t;
	}

	boolean IsTouchable()
	{
		return true;
	}

	void Draw(boolean bPressed, float fAlpha)
	{
		Tint(0xFFFFFFFF, fAlpha);
		// With no pressed image, the normal one is drawn, only scaled.
		DrawTexture(bPressed && m_PressedTexture != null ? m_PressedTexture : m_Texture, m_fX, m_fY, m_fW, m_fH, bPressed ? m_fChangeSize : 1.0f);
		DrawLabel(fAlpha);
	}
}
