package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * One image of the world map, in layout units. m_nAnimSize > 1 animates an atlas of
 * m_nAnimGridX x m_nAnimGridY frames; m_nMirror mirrors (1 horizontal, 2 vertical, 3 both).
 */
class WorldObject
{
	boolean m_bVisible = true;
	/**
	 * 1 is a still image. Load turns a mirrored still into 0.
	 */
	int m_nAnimSize = 1;
	float m_fX, m_fY, m_fW, m_fH;
	CGTexture[] m_Texture = new CGTexture[1];
	int m_nCurrentFrame = 0;
	int m_nAnimGridX = 1, m_nAnimGridY = 1;
	int m_nMirror = 0;
	int m_nFPS = 0;
}
