package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * Draws a particle as a flat textured square centred on its position, in layout units.
 */
public class CGParticlePlanarObject
{
	void Draw(CGTexture tex, float x, float y, float fSize, int nARGB, boolean bAdditive)
	{
		float s = Graphic2D.m_fLayoutScale;
		// r is half the side, scaled from layout units to screen pixels.
		float cx = Graphic2D.m_fLayoutOffsetX + x * s, cy = Graphic2D.m_fLayoutOffsetY + y * s, r = fSize * s / 2;
		// The particle colour becomes the tint. Tint and blending are reset after the draw, so
		// drawing that follows is plain.
		Graphic2D.SetTint(((nARGB >> 16) & 0xFF) / 255.0f, ((nARGB >> 8) & 0xFF) / 255.0f, (nARGB & 0xFF) / 255.0f, (nARGB >>> 24) / 255.0f);
		Graphic2D.SetAdditive(bAdditive);
		Graphic2D.DrawRegion(tex, cx - r, cy - r, 0.0f, 0.0f, cx + r, cy + r, 1.0f, 1.0f);
		Graphic2D.SetAdditive(false);
		Graphic2D.SetTint(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
