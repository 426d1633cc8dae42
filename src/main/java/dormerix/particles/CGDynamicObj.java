package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Particle effects. Templates are read from .do files and registered by name; instances of them
 * ("current dynamics") are spawned at layout positions, stepped and drawn every frame. A one-shot
 * effect leaves the list when its emitter has run and its last particle has died; a continuous one
 * stays until it is removed.
 */
public class CGDynamicObj
{
	/** A .do template: "key values" lines, sizes and speeds in template units. */
	private static class Template
	{
		/**
		 * The values a template has when the file leaves them out.
		 */
		String m_szTexture = "/DO/tex/spark.png";
		CGTexture m_Texture = null;
		boolean m_bLoop = false, m_bAdditive = false, m_bFollow = false;
		int m_nEmitTime = 0, m_nBurst = 1, m_nLife = 500;
		float m_fRate = 0, m_fSpeedMin = 0, m_fSpeedMax = 0, m_fAngle = 0, m_fSpread = 360, m_fGravity = 0;
		float m_fSizeStart = 1, m_fSizeEnd = 1, m_fAreaW = 0, m_fAreaH = 0;
		int m_nColorStart = 0xFFFFFFFF, m_nColorEnd = 0xFFFFFFFF;
	}

	private static class Particle
	{
		float x, y, vx, vy;
		int nAge;
	}

	private static final HashMap<String, Template> m_Templates = new HashMap<String, Template>();
	private static final ArrayList<CGDynamicObj> m_Current = new ArrayList<CGDynamicObj>();
	private static final Random m_Random = new Random();
	private static float m_fGlobalScale = 1.0f;
	private static CGParticlePlanarObject m_PlanarObject = new CGParticlePlanarObject();

	private final String m_szName;
	private final Template m_Template;
	private final ArrayList<Particle> m_Particles = new ArrayList<Particle>();
	private float m_fX, m_fY;
	private int m_nAge = 0;
	private float m_fEmitDebt = 0;
	private boolean m_bStopped = false;

	private CGDynamicObj(String szName, Template t, float x, float y)
	{
		m_szName = szName;
		m_Template = t;
		m_fX = x;
		m_fY = y;
		// The burst is emitted once, at creation; with no template nothing is emitted.
		if (t != null)
			Emit(t.m_nBurst);
	}

	public static void Initialize()
	{
		m_Templates.clear();
		m_Current.clear();
	}

	public static void Uninitialize()
	{
		// Forgets both the templates and the running effects.
		Initialize();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject obj)
	{
		m_PlanarObject = obj;
	}

	/** Template sizes and speeds are multiplied by this when a template is created. */
	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	/** Reads a template and registers it under the name, replacing one of that name. */
	public static void CreateDynamicObjectTemplate(String szFile, String szName)
	{
		InputStream is = FileManager.OpenFile(szFile);
		if (is == null)
			return;
		Template t = new Template();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				// '#' starts a comment, and lines with fewer than two words are skipped. Unknown
				// keys are ignored. A two-value key with one value, or a number that doesn't
				// parse, throws; the catch below then leaves the template unregistered.
				int nComment = szLine.indexOf('#');
				String[] v = (nComment >= 0 ? szLine.substring(0, nComment) : szLine).trim().split("\\s+");
				if (v.length < 2)
					continue;
				String k = v[0];
				if (k.equals("texture")) t.m_szTexture = v[1];
				else if (k.equals("loop")) t.m_bLoop = v[1].equals("1");
				else if (k.equals("emit")) t.m_nEmitTime = Integer.parseInt(v[1]);
				else if (k.equals("burst")) t.m_nBurst = Integer.parseInt(v[1]);
				else if (k.equals("rate")) t.m_fRate = Float.parseFloat(v[1]);
				else if (k.equals("life")) t.m_nLife = Integer.parseInt(v[1]);
				else if (k.equals("speed")) { t.m_fSpeedMin = Float.parseFloat(v[1]) * m_fGlobalScale; t.m_fSpeedMax = Float.parseFloat(v[2]) * m_fGlobalScale; }
				else if (k.equals("angle")) { t.m_fAngle = Float.parseFloat(v[1]); t.m_fSpread = Float.parseFloat(v[2]); }
				else if (k.equals("gravity")) t.m_fGravity = Float.parseFloat(v[1]) * m_fGlobalScale;
				else if (k.equals("size")) { t.m_fSizeStart = Float.parseFloat(v[1]) * m_fGlobalScale; t.m_fSizeEnd = Float.parseFloat(v[2]) * m_fGlobalScale; }
				else if (k.equals("color")) { t.m_nColorStart = (int)Long.parseLong(v[1], 16); t.m_nColorEnd = (int)Long.parseLong(v[2], 16); }
				else if (k.equals("area")) { t.m_fAreaW = Float.parseFloat(v[1]) * m_fGlobalScale; t.m_fAreaH = Float.parseFloat(v[2]) * m_fGlobalScale; }
				else if (k.equals("additive")) t.m_bAdditive = v[1].equals("1");
				else if (k.equals("follow")) t.m_bFollow = v[1].equals("1");
			}
			reader.close();
			// Registered only once the whole file has been read; after a failure any older
			// template of that name stays.
			m_Templates.put(szName, t);
		}
		catch (Exception e)
		{
			System.out.println("Particle template " + szFile + " could not be read");
		}
	}

	/** Starts an effect at a layout position. An unknown name gives an effect that has ended. */
	public static CGDynamicObj AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		// With an unknown name the effect has no template, so it reads as ended at once and the
		// next StepCurrentDynamics drops it. z is ignored.
		CGDynamicObj obj = new CGDynamicObj(szName, m_Templates.get(szName), x, y);
		m_Current.add(obj);
		return obj;
	}

	/** The first running effect of the template, or null. */
	public static CGDynamicObj FindInCurrentDynamics(String szName)
	{
		for (CGDynamicObj obj : m_Current)
			if (obj.m_szName.equals(szName) && !obj.IsStoped())
				return obj;
		return null;
	}

	/** Null and effects already removed are ignored. */
	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char c)
	{
		m_Current.remove(obj);
	}

	public static void ClearCurrentDynamics()
	{
		m_Current.clear();
	}

	/** Advances every effect, drops the ended ones and draws the rest. */
	public static void StepCurrentDynamics(int nDeltaTime)
	{
		// i-- after a removal keeps the loop on the element that moved into place.
		for (int i = 0; i < m_Current.size(); i++)
		{
			CGDynamicObj obj = m_Current.get(i);
			obj.Step(nDeltaTime);
			// Stepped before the check, so an effect that ends in this frame is not drawn.
			if (obj.IsStoped())
				m_Current.remove(i--);
			else
				obj.Draw();
		}
	}

	public void SetPosition(float x, float y, float z)
	{
		m_fX = x;
		m_fY = y;
	}

	/** Stops emitting; the particles out already live on. */
	public void Stop()
	{
		m_bStopped = true;
	}

	/** True once the effect has ended: it emits no more and its last particle has died. */
	public boolean IsStoped()
	{
		return !IsEmitting() && m_Particles.isEmpty();
	}

	private boolean IsEmitting()
	{
		// A looping effect emits until Stop; any other emits while its age is below the emit time.
		// With emit time 0 only the first burst comes out.
		return !m_bStopped && m_Template != null && (m_Template.m_bLoop || m_nAge < m_Template.m_nEmitTime);
	}

	private void Step(int nDeltaTime)
	{
		if (m_Template == null)
			return;
		float dt = nDeltaTime / 1000.0f;
		for (int i = 0; i < m_Particles.size(); i++)
		{
			Particle p = m_Particles.get(i);
			p.nAge += nDeltaTime;
			// A particle goes once its age reaches the life, so the fraction in Draw stays below
			// 1.
			if (p.nAge >= m_Template.m_nLife)
			{
				m_Particles.remove(i--);
				continue;
			}
			// Velocity is updated before position, with gravity per second squared and speeds per
			// second.
			p.vy += m_Template.m_fGravity * dt;
			p.x += p.vx * dt;
			p.y += p.vy * dt;
		}
		if (IsEmitting())
		{
			// Fractions carry over between frames: rate 30 at 16 ms frames adds 0.48 a frame,
			// about one particle every two frames.
			m_fEmitDebt += m_Template.m_fRate * dt;
			Emit((int)m_fEmitDebt);
			m_fEmitDebt -= (int)m_fEmitDebt;
		}
		// The age grows after emitting, so the frame that crosses the emit time still emits.
		m_nAge += nDeltaTime;
	}

	private void Emit(int nCount)
	{
		Template t = m_Template;
		for (int i = 0; i < nCount; i++)
		{
			Particle p = new Particle();
			// Degrees, with the spread centred on the angle: angle 90 and spread 60 give 60 to
			// 120. With y down, 90 points down the screen.
			double fAngle = Math.toRadians(t.m_fAngle + (m_Random.nextFloat() - 0.5f) * t.m_fSpread);
			float fSpeed = t.m_fSpeedMin + m_Random.nextFloat() * (t.m_fSpeedMax - t.m_fSpeedMin);
			p.vx = (float)Math.cos(fAngle) * fSpeed;
			p.vy = (float)Math.sin(fAngle) * fSpeed;
			// A following particle is stored relative to the emitter and placed when drawn, so it
			// moves with SetPosition. Any other is fixed where it was emitted.
			p.x = (m_Random.nextFloat() - 0.5f) * t.m_fAreaW + (t.m_bFollow ? 0 : m_fX);
			p.y = (m_Random.nextFloat() - 0.5f) * t.m_fAreaH + (t.m_bFollow ? 0 : m_fY);
			m_Particles.add(p);
		}
	}

	private void Draw()
	{
		// Loaded at the first draw and then shared by every effect of the template.
		if (m_Template.m_Texture == null)
			m_Template.m_Texture = TextureManager.CreateFilteredTexture(m_Template.m_szTexture);
		for (Particle p : m_Particles)
		{
			float f = (float)p.nAge / m_Template.m_nLife;
			float fSize = m_Template.m_fSizeStart + (m_Template.m_fSizeEnd - m_Template.m_fSizeStart) * f;
			m_PlanarObject.Draw(m_Template.m_Texture, p.x + (m_Template.m_bFollow ? m_fX : 0), p.y + (m_Template.m_bFollow ? m_fY : 0), fSize, Mix(m_Template.m_nColorStart, m_Template.m_nColorEnd, f), m_Template.m_bAdditive);
		}
	}

	/**
	 * Every byte, alpha included, is interpolated on its own. 0xFF to 0x00 at f = 0.5 gives 0x7F.
	 */
	private static int Mix(int c0, int c1, float f)
	{
		int c = 0;
		for (int nShift = 0; nShift < 32; nShift += 8)
		{
			int a = (c0 >>> nShift) & 0xFF, b = (c1 >>> nShift) & 0xFF;
			c |= ((int)(a + (b - a) * f) & 0xFF) << nShift;
		}
		return c;
	}
}
