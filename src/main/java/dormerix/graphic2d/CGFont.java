package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text in one of the machine's fonts, drawn through android.graphics onto GL textures. Sizes and
 * positions are in 480x800 layout pixels. Each string is drawn once into a texture (white, tinted
 * when drawn) and kept for reuse.
 */
public class CGFont
{
	private static final int MAX_CACHED_STRINGS = 96;

	private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float m_fSize = 30.0f;

	/**
	 * Access order (the true) turns the map into a least-recently-used cache: every get moves the
	 * string to the young end, so the eldest entry is the one unused longest.
	 */
	private final LinkedHashMap<String, CGTexture> m_Cache = new LinkedHashMap<String, CGTexture>(64, 0.75f, true)
	{
		protected boolean removeEldestEntry(Map.Entry<String, CGTexture> eldest)
		{
			if (size() <= MAX_CACHED_STRINGS)
				return false;
			// The evicted string's GL texture is freed here, so at most 96 string textures stay in
			// GL memory.
			eldest.getValue().Clear();
			return true;
		}
	};

	public CGFont(Typeface typeface)
	{
		m_Paint.setTypeface(typeface);
		m_Paint.setColor(Color.WHITE);
	}

	/** The font draws Unicode text as it is, so plain text needs no conversion. */
	public String encodeDynamicString(String s)
	{
		return s;
	}

	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	/** The height of a line. */
	public float GetHeight()
	{
		return m_fSize * 1.25f;
	}

	public float GetWidth(String s)
	{
		// Measured at the layout size, not the scaled one, so the width is in layout pixels.
		m_Paint.setTextSize(m_fSize);
		return m_Paint.measureText(s);
	}

	/** Draws one line at (x, y) in layout pixels, placed by the anchor. */
	public void RenderString(String s, float x, float y, int nAnchor)
	{
		if (s == null || s.length() == 0)
			return;
		float fScale = Graphic2D.m_fLayoutScale;
		float fPixelSize = m_fSize * fScale;
		// The key holds the scaled pixel size, so the same text at another size or screen scale
		// gets its own texture. Size 30 at scale 1.5 gives "45:Score".
		String szKey = (int)fPixelSize + ":" + s;
		CGTexture tex = m_Cache.get(szKey);
		if (tex == null)
		{
			m_Paint.setTextSize(fPixelSize);
			Paint.FontMetrics fm = m_Paint.getFontMetrics();
			// Two extra pixels, because the text is drawn at x = 1 and antialiasing can reach one
			// pixel past either end.
			int w = (int)Math.ceil(m_Paint.measureText(s)) + 2;
			int h = (int)Math.ceil(fPixelSize * 1.25f);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// Ascent is negative, so this baseline centres the ascent-to-descent box in the bitmap
			// height.
			new Canvas(bitmap).drawText(s, 1, (h - (fm.descent + fm.ascent)) / 2, m_Paint);
			tex = new CGTexture();
			tex.LoadBitmap(szKey, bitmap);
			m_Cache.put(szKey, tex);
		}
		// The texture is already at screen size, so the anchor shifts are in screen pixels.
		float w = tex.GetWidth(), h = tex.GetHeight();
		float sx = Graphic2D.m_fLayoutOffsetX + x * fScale;
		float sy = Graphic2D.m_fLayoutOffsetY + y * fScale;
		if ((nAnchor & Graphic2D.HCENTER) != 0)
			sx -= w / 2;
		else if ((nAnchor & Graphic2D.RIGHT) != 0)
			sx -= w;
		if ((nAnchor & Graphic2D.VCENTER) != 0)
			sy -= h / 2;
		else if ((nAnchor & Graphic2D.BOTTOM) != 0)
			sy -= h;
		Graphic2D.DrawRegion(tex, sx, sy, 0.0f, 0.0f, sx + w, sy + h, 1.0f, 1.0f);
	}
}
