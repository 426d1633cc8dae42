package dormerix.system;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound effects in numbered slots, played through a SoundPool. A slot whose sound has not
 * finished loading plays nothing.
 */
public class SoundEngine
{
	public static Activity m_AppActivity;

	private static SoundPool m_SoundPool = null;
	private static int[] m_arrSoundIDs = new int[0];

	public static void setNumberOfSounds(int n)
	{
		if (m_SoundPool == null)
			m_SoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// A new count discards the loaded IDs. Every slot reads 0, and stays silent, until
		// initSound.
		m_arrSoundIDs = new int[n];
	}

	/** nResID is a raw resource. */
	public static void initSound(int nSoundID, int nResID)
	{
		// Call setNumberOfSounds first, and keep nSoundID below its count.
		m_arrSoundIDs[nSoundID] = m_SoundPool.load(m_AppActivity, nResID, 1);
	}

	/** nVolume 0..100. */
	public static void playSound(int nSoundID, int nVolume, boolean bLoop)
	{
		if (m_SoundPool == null || nSoundID < 0 || nSoundID >= m_arrSoundIDs.length || m_arrSoundIDs[nSoundID] == 0)
			return;
		// Example: 100 gives 1.0, full volume, and 50 gives 0.5.
		float fVolume = nVolume / 100.0f;
		m_SoundPool.play(m_arrSoundIDs[nSoundID], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		if (m_SoundPool != null)
			m_SoundPool.autoPause();
	}
}
