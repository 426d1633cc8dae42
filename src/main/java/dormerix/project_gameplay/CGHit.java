/*
 * Runs pooled animated hit effects and level banners drawn at a fixed point. Initialize loads one
 * texture row per effect type and fills the idle pool, so it must run before any other static
 * call. NewHit moves an idle instance to the live list and starts it with Active. StepAll advances
 * each live effect and returns expired ones to the idle list. RenderAll draws whatever is still
 * live through CGEngineRenderer.RenderHit.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

/**
 * Short-lived hit and banner effect drawn at a fixed point. Instances are pooled: m_IdleVector
 * holds idle ones and m_Vector holds live ones, so gameplay never allocates effects after
 * Initialize.
 */
public class CGHit
{
	public float			m_fRealX;
	public float			m_fRealY;

	/**
	 * Milliseconds elapsed since activation; a negative value marks the instance as inactive.
	 * Active starts it at 1.
	 */
	public int				m_nTime;
	public int				m_nFullTime;
	/**
	 * Index into m_HitTextures; the eType constants match rows 0 to 9 as Initialize fills them.
	 */
	int						m_nType;

	int						m_nCurrentFrame;

	public static final int	eType_Normal			= 0;
	public static final int	eType_Bomb				= 1;
	public static final int	eType_Fire				= 2;
	public static final int	eType_Color				= 3;
	public static final int	eType_Combo 			= 4;
	public static final int	eType_TimedNewWave		= 5;
	public static final int	eType_TimedCleared		= 6;
	public static final int	eType_SurviCleared		= 7;
	public static final int	eType_LevelCleared		= 8;
	public static final int	eType_LevelFailed		= 9;

	private static final int	NUM_HIT_FRAMES			= 16;
	private static final int	NUM_BOMB_FRAMES			= 16;
	private static final int	NUM_FIRE_FRAMES			= 16;
	private static final int	NUM_COLOR_FRAMES		= 16;
	private static final int	NUM_LVL_CLEARED			= 1;
	private static final int	NUM_LVL_FAILED			= 1;
	public static final int		NORMAL_HIT_LENGTH 		= 800;
	public static final int		BOMB_LENGTH 			= 800;
	public static final int		FIRE_LENGTH 			= 800;
	public static final int		COLOR_LENGTH 			= 800;
	public static final int		LVL_CLEARED_LENGTH 		= 1400;
	public static final int		LVL_FAILED_LENGTH 		= 1400;

	/**
	 * One row per effect type, one texture per animation frame. Rows 4 to 9 hold a single texture,
	 * so those types always draw frame 0.
	 */
	public static CGTexture	[][]m_HitTextures 			= null;

	static Vector 	m_IdleVector = null;
	static Vector 	m_Vector = null;

	public CGHit()
	{
		m_nTime = -1;
		m_nFullTime = 500;
		m_nType = -1;
	}

	public static void Initialize()
	{
		m_HitTextures = new CGTexture[10][];

		m_HitTextures[0] = new CGTexture[NUM_HIT_FRAMES];
		for(int i = 0; i < NUM_HIT_FRAMES; ++i)
		{
			m_HitTextures[0][i] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/bug_hit_" + (i+1) + ".png");
		}

		m_HitTextures[1] = new CGTexture[NUM_BOMB_FRAMES];
		for(int i = 0; i < NUM_BOMB_FRAMES; ++i)
		{
			m_HitTextures[1][i] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/bomb_" + (i+1) + ".png");
		}

		m_HitTextures[2] = new CGTexture[NUM_FIRE_FRAMES];
		for(int i = 0; i < NUM_FIRE_FRAMES; ++i)
		{
			m_HitTextures[2][i] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/fire_" + (i+1) + ".png");
		}

		m_HitTextures[3] = new CGTexture[NUM_COLOR_FRAMES];
		for(int i = 0; i < NUM_COLOR_FRAMES; ++i)
		{
			m_HitTextures[3][i] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/color_" + (i+1) + ".png");
		}

		m_HitTextures[4] = new CGTexture[1];
		m_HitTextures[4][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/hud_combo_x2.png");

		m_HitTextures[5] = new CGTexture[1];
		m_HitTextures[5][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/lvl_timed_next_wave.png");
		m_HitTextures[6] = new CGTexture[1];
		m_HitTextures[6][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/lvl_cleared_time.png");
		m_HitTextures[7] = new CGTexture[1];
		m_HitTextures[7][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/lvl_cleared_survival.png");
		m_HitTextures[8] = new CGTexture[1];
		m_HitTextures[8][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/lvl_cleared.png");
		m_HitTextures[9] = new CGTexture[1];
		m_HitTextures[9][0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/lvl_failed.png");

		m_IdleVector = new Vector();
		m_Vector = new Vector();

		// The pool is fixed at 32 instances: once all are live, NewHit drops further requests
		// without any signal.
		for(int i = 0; i < 32; ++i)
		{
			CGHit pH = new CGHit();
			m_IdleVector.addElement(pH);
		}

	}

	public static void Reset()
	{
		int nS = m_Vector.size();
		if(nS > 0)
		{
			// Returned instances keep their old m_nTime; Active overwrites it when an instance is
			// reused, so no reset is needed here.
			for(int i = nS - 1; i >= 0; --i)
			{
				m_IdleVector.addElement(m_Vector.elementAt(i));
			}
			m_Vector.removeAllElements();
		}
	}

	public static void NewHit(int nType, float x, float y, long nTime)
	{
		int nS = m_IdleVector.size();
		if(nS > 0)
		{
			// Taking the last element avoids shifting the rest of the Vector on removal.
			CGHit pH = (CGHit) m_IdleVector.elementAt(nS - 1);
			m_IdleVector.removeElementAt(nS - 1);
			pH.Active(nType, x, y, nTime);
			m_Vector.addElement(pH);
		}
	}

	public static void StepAll(int nDeltaTimeInMs)
	{
		int nS = m_Vector.size();
		// Walking backwards lets removeElementAt(i) drop the current entry without skipping the
		// one after it.
		for(int i = nS - 1; i >= 0; --i)
		{
			CGHit pH = (CGHit) m_Vector.elementAt(i);
			pH.Step(nDeltaTimeInMs);
			// Step sets m_nTime to -1 through Disactive once the elapsed time passes m_nFullTime.
			if(pH.m_nTime < 0)
			{
				m_Vector.removeElementAt(i);
				m_IdleVector.addElement(pH);
			}
		}
	}

	public static void RenderAll()
	{
		int nS = m_Vector.size();
		for(int i = nS - 1; i >= 0; --i)
		{
			CGHit pH = (CGHit) m_Vector.elementAt(i);
			pH.Render();
		}
	}

	public void Init()
	{
		m_nTime = -1;
	}

	public void Active(int nType, float x, float y, long miliseconds)
	{
		m_nType = nType;
		m_nTime = 1;
		// The caller's duration in milliseconds; Step divides by it to get animation progress.
		m_nFullTime = (int) (miliseconds);

		m_nCurrentFrame = 0;

		m_fRealX = x;
		m_fRealY = y;
	}

	public void Disactive()
	{
		m_nTime = -1;
	}

	public void Step(int nDeltaTimeInMs)
	{
		m_nTime += nDeltaTimeInMs;
		if(m_nTime > m_nFullTime)
		{
			Disactive();
		}
		// Ease-out curve fT = 1 - (1 - t)^4, so early frames pass quickly. For example, with a
		// duration of 800 ms, t = 80/800 = 0.1 gives 1 - 0.6561 = 0.3439, which is frame 5 of 16.
		// At t = 0.5 it gives 0.9375, which is frame 15.
		float fT = (float)m_nTime / (float)m_nFullTime;
		fT = 1.0f - fT;
		fT *= fT;
		fT *= fT;
		fT = 1.0f - fT;

		int numFrames = m_HitTextures[m_nType].length;
		m_nCurrentFrame = (int) (numFrames * fT);
		// When elapsed time equals the full time, fT is exactly 1 and the product equals
		// numFrames, one past the last valid index.
		if(m_nCurrentFrame >= numFrames)
		{
			m_nCurrentFrame = numFrames - 1;
		}
	}

	public void Render()
	{
		if(m_nTime >= 0)
		{
			CGEngineRenderer.RenderHit(this, m_fRealX, m_fRealY);
		}
	}
}
