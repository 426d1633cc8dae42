/*
 * Puts the game's audio and vibration behind static methods. Numbered effects go to SoundEngine,
 * asset-named sounds are loaded into a SoundPool on first use and replayed from a cache, and
 * background music runs through one MediaPlayer. Options flags gate effects, music and vibration,
 * but ForceVibrate ignores them. m_AppActivity must be set before asset sounds, music or vibration
 * are used, because each of those reads it.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.garlalor.BricksBlitz.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class CGSoundSystem
{
	public static Activity m_AppActivity = null;

	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	/**
	 * At most 10 streams play at once, all on the music audio stream.
	 */
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps an asset name to its SoundPool load id, so each asset is decoded once.
	 */
	private static Hashtable <String, Integer> soundsCache = new Hashtable <String, Integer>();
	/**
	 * Maps an asset name to the stream id of its latest play; each new play overwrites the entry.
	 */
	private static Hashtable <String, Integer> streamsCache = new Hashtable <String, Integer>();

	private static MediaPlayer musicPlayer = null;

	public static void Init()
	{
		System.out.println("Sound system initialization");
	}

	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		sp=null;
	}

	public static void Play(int nSound, boolean loop)
	{
		if(Options.SoundOnOff)
		{
			// SoundVolume is scaled by 100 for SoundEngine; for example, 0.75 becomes 75.
			SoundEngine.playSound(nSound, (int)(Options.SoundVolume * 100f), loop);		
		}
	}
	public static void Play(int nSound, int vol, boolean loop)
	{
		if(Options.SoundOnOff)
		{
			SoundEngine.playSound(nSound, vol, loop);		
		}
	}

	public static void PlayLooped(String szName)
	{
		// Names shorter than 3 characters are rejected along with null names.
		if(Options.SoundOnOff && szName != null && szName.length() >= 3)
		{
			playSoundInternal(szName, true);
		}
	}

	public static void StopAll()
	{
		SoundEngine.stopAllSounds();
		
		try
		{
			Enumeration<Integer> elements = streamsCache.elements();
			while(elements.hasMoreElements())
			{
				Integer id = elements.nextElement();
				// The stream last played for each named asset is stopped here. SoundEngine sounds
				// are stopped by the call above.
				sp.stop(id);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	private static void playSoundInternal(String szName, boolean looped)
	{
		if(szName == null)
		{
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
			return;
		}

		try
		{
			Integer soundID = soundsCache.get(szName);

			if(soundID == null)
			{
				try
				{
					AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
					int id = sp.load(afd, 1);
					afd.close();
					
					soundsCache.put(szName, new Integer(id));

					// A loop value of -1 repeats until stopped and 0 plays once; the priority is 1
					// and the rate is normal.
					streamsCache.put(szName, sp.play(id, Options.SoundVolume, Options.SoundVolume, 1, looped ? -1 : 0, 1.0f));
				}
				catch (Exception e)
				{
					System.out.println("Loading sound failed: " + szName);
					e.printStackTrace();
				}
			}
			else
				streamsCache.put(szName, sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, looped ? -1 : 0, 1.0f));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
		}
	}

	public static void PlayMusic(int id)
	{
		if(musicPlayer != null)
		{
			// Stop and release failures are ignored, so the old player is always dropped before a
			// new one is created.
			try
			{
				musicPlayer.stop();
				musicPlayer.release();
			}
			catch (Exception e)
			{
			}
			musicPlayer = null;
		}

		if(Options.MusicOnOff)
		{
			// If MediaPlayer.create returns null, the next call throws; the catch prints the error
			// and music simply stays off.
			musicPlayer = MediaPlayer.create(m_AppActivity, id);
			try
			{
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void SetMusicVolume(float v)
	{
		// A stopped or paused player keeps its old volume; the next PlayMusic applies
		// Options.MusicVolume instead.
		if(musicPlayer != null && musicPlayer.isPlaying())
			musicPlayer.setVolume(v, v);
	}

	public static boolean IsMusicPlayed()
	{
		return (musicPlayer != null && musicPlayer.isPlaying());
	}

	public static void StopMusic()
	{
		if(IsMusicPlayed())
		{
			// The player is stopped but not released; the next PlayMusic releases it.
			musicPlayer.stop();
		}
	}

	public static void Vibrate(int nMiliseconds)
	{
		if(Options.Vibration)
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(nMiliseconds);
		}
	}

	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds);
	}

	public static void PlayMusicMenu()
	{
		// Menu and in-game music play only when Platform.m_bHiMusic is set.
		if(Platform.m_bHiMusic)
			PlayMusic(R.raw.mainmenu_music);

	}

	public static void PlayMusicInGame()
	{
		if(Platform.m_bHiMusic)
			PlayMusic(R.raw.gameplay_music);
	}

}
