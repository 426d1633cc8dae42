package dormerix.graphic2d;

import dormerix.core.ApplicationData;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 2D drawing with GL ES 1.x in screen pixels, origin top-left and y down. Anchors are the J2ME
 * ones: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32.
 */
public class Graphic2D
{
	/**
	 * Horizontal shifts test HCENTER before RIGHT, and vertical ones VCENTER before BOTTOM; LEFT
	 * and TOP shift nothing.
	 */
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;

	/** The 480x800 layout fitted into the screen and centred (set every frame). */
	public static float m_fLayoutScale = 1.0f;
	public static float m_fLayoutOffsetX = 0.0f;
	public static float m_fLayoutOffsetY = 0.0f;

	private static int m_nColor = 0xFFFFFFFF;
	private static float m_fTintR = 1.0f, m_fTintG = 1.0f, m_fTintB = 1.0f, m_fTintA = 1.0f;
	private static boolean m_bAdditive = false;
	/**
	 * A clip width of -1 means no clip has been set, and Begin only restores a clip that has been
	 * set.
	 */
	private static int m_nClipX, m_nClipY, m_nClipW = -1, m_nClipH = -1;

	/**
	 * One quad: 4 corners of 2 floats of 4 bytes. Every draw refills the same buffers.
	 */
	private static final FloatBuffer m_Vertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private static final FloatBuffer m_UVs = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public static void SetLayout(int nScreenWidth, int nScreenHeight)
	{
		// The smaller scale keeps the whole layout on screen. 720x1280 gives min(1.5, 1.6) = 1.5,
		// a 720x1200 layout with offset (0, 40).
		m_fLayoutScale = Math.min(nScreenWidth / 480.0f, nScreenHeight / 800.0f);
		m_fLayoutOffsetX = (nScreenWidth - m_fLayoutScale * 480.0f) / 2;
		m_fLayoutOffsetY = (nScreenHeight - m_fLayoutScale * 800.0f) / 2;
	}

	/** The colour of FillRect without a colour; the alpha byte is ignored (always opaque). */
	public static void SetColor(int nColor)
	{
		m_nColor = nColor | 0xFF000000;
	}

	/** Multiplies everything drawn after it (fades, greyed controls, text colour). */
	public static void SetTint(float r, float g, float b, float a)
	{
		m_fTintR = r;
		m_fTintG = g;
		m_fTintB = b;
		m_fTintA = a;
	}

	/** Additive blending (glowing particles) instead of alpha blending. */
	public static void SetAdditive(boolean bAdditive)
	{
		m_bAdditive = bAdditive;
		// Applied at once when a context exists; Begin applies it again every frame.
		if (OpenGLRenderer.GL != null)
			OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, m_bAdditive ? GL10.GL_ONE : GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/** Drawing is limited to this rectangle. */
	public static void SetClip(int x, int y, int w, int h)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipW = w;
		m_nClipH = h;
		if (OpenGLRenderer.GL != null)
		{
			OpenGLRenderer.GL.glEnable(GL10.GL_SCISSOR_TEST);
			// The GL scissor origin is bottom-left, so y is flipped. On an 800-high screen, y 100
			// and h 200 give 500.
			OpenGLRenderer.GL.glScissor(m_nClipX, ApplicationData.screenHeight - (m_nClipY + m_nClipH), m_nClipW, m_nClipH);
		}
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		Fill(x, y, w, h, m_nColor);
	}

	/** r, g, b 0..255, a 0..1. */
	public static void FillRect(int x, int y, int w, int h, int r, int g, int b, float a)
	{
		// The alpha is truncated: 0.5 gives 127.
		Fill(x, y, w, h, ((int)(a * 255) << 24) | (r << 16) | (g << 8) | b);
	}

	/** A rectangle blended over what is drawn, in the ARGB colour of the low 32 bits. */
	public static void ClearScreen(int x, int y, int w, int h, long nColor)
	{
		// 0xDD202040L is dark blue at alpha 0xDD.
		Fill(x, y, w, h, (int)nColor);
	}

	/** Draws the texture at its own size. */
	public static void DrawImage(CGTexture tex, int x, int y, int nAnchor)
	{
		if (tex == null)
			return;
		int w = tex.GetWidth(), h = tex.GetHeight();
		if ((nAnchor & HCENTER) != 0)
			x -= w / 2;
		else if ((nAnchor & RIGHT) != 0)
			x -= w;
		if ((nAnchor & VCENTER) != 0)
			y -= h / 2;
		else if ((nAnchor & BOTTOM) != 0)
			y -= h;
		DrawRegion(tex, x, y, 0.0f, 0.0f, x + w, y + h, 1.0f, 1.0f);
	}

	/**
	 * Stretches the image over the rectangle (x0,y0)-(x1,y1); (u0,v0) and (u1,v1) are the image
	 * coordinates 0..1 of those corners, so swapped ones mirror it.
	 */
	public static void DrawRegion(CGTexture tex, float x0, float y0, float u0, float v0, float x1, float y1, float u1, float v1)
	{
		GL11 gl = OpenGLRenderer.GL;
		if (gl == null || tex == null || !tex.Bind())
			return;
		float fU = tex.GetU(), fV = tex.GetV();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		m_UVs.position(0);
		// U and V are scaled to where the image ends, so 1.0 reaches the image edge, not the
		// padding. The corner order matches Quad's triangle strip: (x0,y0), (x1,y0), (x0,y1),
		// (x1,y1).
		m_UVs.put(u0 * fU).put(v0 * fV).put(u1 * fU).put(v0 * fV).put(u0 * fU).put(v1 * fV).put(u1 * fU).put(v1 * fV);
		m_UVs.position(0);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_UVs);
		// GL's default texture environment multiplies the texture by this colour, which is how the
		// tint works.
		gl.glColor4f(m_fTintR, m_fTintG, m_fTintB, m_fTintA);
		Quad(gl, x0, y0, x1, y1);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	private static void Fill(int x, int y, int w, int h, int nARGB)
	{
		GL11 gl = OpenGLRenderer.GL;
		if (gl == null)
			return;
		// Texturing is switched off so the quad takes the plain colour, and on again afterwards
		// for the textured draws that follow.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		// The unsigned shift keeps an alpha above 0x7F from going negative.
		gl.glColor4f(((nARGB >> 16) & 0xFF) / 255.0f * m_fTintR, ((nARGB >> 8) & 0xFF) / 255.0f * m_fTintG,
				(nARGB & 0xFF) / 255.0f * m_fTintB, ((nARGB >>> 24) / 255.0f) * m_fTintA);
		Quad(gl, x, y, x + w, y + h);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	private static void Quad(GL11 gl, float x0, float y0, float x1, float y1)
	{
		m_Vertices.position(0);
		m_Vertices.put(x0).put(y0).put(x1).put(y0).put(x0).put(y1).put(x1).put(y1);
		m_Vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_Vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Sets the 2D state for a frame: a pixel projection, blending, no depth test or culling, the
	 * clip. Called before anything of the frame is drawn.
	 */
	public static void Begin()
	{
		GL11 gl = OpenGLRenderer.GL;
		if (gl == null)
			return;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom set to the height and top to 0 puts the origin at the top-left with y down, one
		// unit per pixel.
		gl.glOrthof(0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Blend mode and clip are kept in fields and set again, so they hold in a fresh context
		// too.
		SetAdditive(m_bAdditive);
		if (m_nClipW >= 0)
			SetClip(m_nClipX, m_nClipY, m_nClipW, m_nClipH);
	}
}
