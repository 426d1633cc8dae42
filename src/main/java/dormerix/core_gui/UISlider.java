/*
 * Keeps a value clamped to 0..1 that each touch sets from its x along the control, and draws a
 * track with a knob there.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A value from 0 to 1 along a track; the knob follows the finger.
 */
public class UISlider extends UIControl
{
	CGTexture m_TrackTexture = null;
	CGTexture m_KnobTexture = null;
	float m_fValue = 0.0f;

	public float getValue()
	{
		return m_fValue;
	}

	public void setValue(float f)
	{
		m_fValue = Math.max(0.0f, Math.min(1.0f, f));
	}

	boolean IsTouchable()
	{
		return true;
	}

	void OnTouch(float x, float y)
	{
		setValue((x - m_fX) / m_fW);
	}

	void Draw(boolean bPressed, float fAlpha)
	{
		Tint(0xFFFFFFFF, fAlpha);
		DrawTexture(m_TrackTexture, m_fX, m_fY + m_fH / 3, m_fW, m_fH / 3, 1.0f);
		// The knob is a square of the control's height centred at x plus value times width; x 100,
		// width 200, value 0.5 centres it at 200.
		DrawTexture(m_KnobTexture, m_fX + m_fValue * m_fW - m_fH / 2, m_fY, m_fH, m_fH, bPressed ? m_fChangeSize : 1.0f);
	}
}
