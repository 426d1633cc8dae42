package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A PNG image from the assets, uploaded to GL. The image is padded to a power-of-two texture, so
 * U and V of the image run to GetU()/GetV(). A cleared texture keeps its name and loads itself
 * again the next time it is used, also after the GL context has been recreated.
 */
public class CGTexture
{
	/**
	 * Filtered kinds sample linearly. The 3D kinds are the highest numbers, and Upload relies on
	 * that to give them repeat wrapping.
	 */
	private static final int eLoader_None = 0;
	private static final int eLoader_Platform = 1;
	private static final int eLoader_Filtered = 2;
	private static final int eLoader_Platform3D = 3;
	private static final int eLoader_Filtered3D = 4;

	public boolean m_bNotDelete = false;

	private String m_szName = "";
	private int m_nLoader = eLoader_None;
	/**
	 * Loaded files are recycled after upload and read from the file again on restore.
	 */
	private Bitmap m_Bitmap = null;		// kept only for textures made from a bitmap
	private int m_nGLName = 0;
	private GL11 m_GL = null;			// the context m_nGLName belongs to
	private int m_nWidth = 0, m_nHeight = 0, m_nTexWidth = 1, m_nTexHeight = 1;

	public int LoadTexture(String filename)
	{
		return Load(filename, eLoader_Platform);
	}

	public int LoadFilteredTexture(String filename)
	{
		return Load(filename, eLoader_Filtered);
	}

	/** Only PNG images ship with the game, so there is never a DDS file to load. */
	public int LoadDDSTexture(String filename)
	{
		return 0;
	}

	public int LoadTexture3D(String filename)
	{
		return Load(filename, eLoader_Platform3D);
	}

	public int LoadFilteredTexture3D(String filename)
	{
		return Load(filename, eLoader_Filtered3D);
	}

	/** A texture of a bitmap drawn by the game (text); it is kept to load again after Clear. */
	public int LoadBitmap(String szName, Bitmap bitmap)
	{
		m_szName = szName;
		m_Bitmap = bitmap;
		// A bitmap texture is always filtered, and a loader other than None lets Restore upload it
		// again.
		m_nLoader = eLoader_Filtered;
		return Upload(bitmap);
	}

	private int Load(String filename, int nLoader)
	{
		m_szName = filename;
		m_nLoader = nLoader;
		// Name and loader are stored before the file is opened, so a failed load is tried again by
		// Restore whenever the texture is used.
		InputStream is = FileManager.OpenFile(filename);
		if (is == null)
			return 0;
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		if (bitmap == null)
			return 0;
		int nResult = Upload(bitmap);
		// Only bitmaps decoded here are recycled; one given to LoadBitmap is kept for restoring.
		bitmap.recycle();
		return nResult;
	}

	private int Upload(Bitmap bitmap)
	{
		GL11 gl = OpenGLRenderer.GL;
		m_nWidth = bitmap.getWidth();
		m_nHeight = bitmap.getHeight();
		// Without a current GL nothing is uploaded and the name stays 0, but the sizes are already
		// stored.
		if (gl == null || m_nWidth <= 0 || m_nHeight <= 0)
			return 0;
		m_nTexWidth = PowerOfTwo(m_nWidth);
		m_nTexHeight = PowerOfTwo(m_nHeight);

		// The image is copied row by row into the top-left of the padded buffer, at a stride of
		// the texture width. A direct buffer starts zeroed, so the padding is transparent. A
		// 100x60 image gives a 128x64 texture with rows of 512 bytes.
		int[] argb = new int[m_nWidth * m_nHeight];
		bitmap.getPixels(argb, 0, m_nWidth, 0, 0, m_nWidth, m_nHeight);
		ByteBuffer rgba = ByteBuffer.allocateDirect(m_nTexWidth * m_nTexHeight * 4).order(ByteOrder.nativeOrder());
		for (int y = 0; y < m_nHeight; y++)
		{
			rgba.position(y * m_nTexWidth * 4);
			for (int x = 0; x < m_nWidth; x++)
			{
				int c = argb[y * m_nWidth + x];
				// Android gives ARGB ints; GL wants bytes in R, G, B, A order. The unsigned shift
				// keeps the alpha from being sign-extended.
				rgba.put((byte)(c >> 16)).put((byte)(c >> 8)).put((byte)c).put((byte)(c >>> 24));
			}
		}
		rgba.position(0);

		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		m_nGLName = names[0];
		// The context is kept so Clear and Restore can tell whether the name still belongs to the
		// current one.
		m_GL = gl;
		boolean bLinear = m_nLoader == eLoader_Filtered || m_nLoader == eLoader_Filtered3D || Platform.m_bFilteredTexture;
		int nWrap = m_nLoader >= eLoader_Platform3D ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nGLName);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, bLinear ? GL10.GL_LINEAR : GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, bLinear ? GL10.GL_LINEAR : GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, nWrap);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, nWrap);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nTexWidth, m_nTexHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
		return 1;
	}

	/**
	 * The smallest power of two not below n: 1 gives 1, 100 gives 128, 128 gives 128.
	 */
	private static int PowerOfTwo(int n)
	{
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}

	/** Frees the GL texture; the name stays, so the texture can load itself again. */
	public void Clear()
	{
		// A texture of a lost context is only forgotten: its name may be reused by the new one.
		if (m_nGLName != 0 && m_GL == OpenGLRenderer.GL && m_GL != null)
			m_GL.glDeleteTextures(1, new int[] { m_nGLName }, 0);
		m_nGLName = 0;
		m_GL = null;
	}

	/** Loads the texture again if it was cleared or its context is gone. */
	private void Restore()
	{
		// Nothing to do while the name is live in the current context; loader None means nothing
		// was ever loaded.
		if ((m_nGLName != 0 && m_GL == OpenGLRenderer.GL) || m_nLoader == eLoader_None)
			return;
		// The old name is dropped without deleting it; after a failed reload it stays 0, so Bind
		// returns false.
		m_nGLName = 0;
		if (m_Bitmap != null)
			Upload(m_Bitmap);
		else
			Load(m_szName, m_nLoader);
	}

	/** Binds the texture for drawing; false when it has no image. */
	public boolean Bind()
	{
		Restore();
		if (m_nGLName == 0)
			return false;
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nGLName);
		return true;
	}

	public String GetName()
	{
		return m_szName;
	}

	public int GetWidth()
	{
		// Asking the size can reload the texture, which needs a current GL.
		Restore();
		return m_nWidth;
	}

	public int GetHeight()
	{
		Restore();
		return m_nHeight;
	}

	/** The U and V where the image ends inside the padded texture. */
	public float GetU()
	{
		// A 100-pixel image in a 128 texture gives 0.78125.
		return (float)m_nWidth / m_nTexWidth;
	}

	public float GetV()
	{
		return (float)m_nHeight / m_nTexHeight;
	}
}
