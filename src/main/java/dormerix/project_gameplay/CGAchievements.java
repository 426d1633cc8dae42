/*
 * Tracks which of a fixed set of achievements the player has earned, along with play-time and
 * combo counters, all held in static state. Gameplay code feeds time and events into the Add,
 * Check and Set methods, which call completeAchievement once a condition holds. That call marks
 * the flag and raises a popup only the first time. Load restores the flags and counters from the
 * "Achievements" store and must run before Save, which writes them back in the same order.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements
{
	public static final int eAchievements_FirstTimeWinner = 0;
	public static final int eAchievements_NoLostBall = 1;
	public static final int eAchievements_NoPowerUpDown = 2;
	public static final int eAchievements_FirstBoosterUnlocked = 3;
	public static final int eAchievements_AllBoostersUnlocked = 4;
	public static final int eAchievements_PowersUnlocked = 5;
	public static final int eAchievements_3StarsForAlllvls = 6;
	public static final int eAchievements_Timed30Minutes = 7;
	public static final int eAchievements_Timed60Minutes = 8;
	
	public static final int eAchievements_Stage1Completed = 9;
	public static final int eAchievements_Stage2Completed = 10;
	public static final int eAchievements_Stage3Completed = 11;
	public static final int eAchievements_Survi30Minutes = 12;
	public static final int eAchievements_Survi60Minutes = 13;
	
	/**
	 * Number of achievement flags. Load and Save read and write exactly this many booleans before
	 * the six counters, so changing this value shifts the layout of any stored record.
	 */
	public static final int eMaxAchievements = 14;
	
	protected static boolean [] arrAchievementsCompleted = new boolean[eMaxAchievements];
	protected static boolean m_bLoaded = false;

	//states
	public static int m_nTimedTimeInMs;
	public static int m_nSurvivalTimeInMs;
    public static int m_nCombosNr;
    public static int m_nChainsNr;
    public static int m_nMaxCombo;
    public static int m_nMaxChain;

	public static void Reset()
	{
		for (int i = 0; i < eMaxAchievements; i++)
			arrAchievementsCompleted[i] = false;

		m_nTimedTimeInMs = 0;
		m_nSurvivalTimeInMs = 0;
		m_nCombosNr = 0;
		m_nChainsNr = 0;
		m_nMaxCombo = 0;
		m_nMaxChain = 0;
	}

	/**
	 * The index is not checked, so a value outside 0..eMaxAchievements-1 throws
	 * ArrayIndexOutOfBoundsException. Calling again for an achievement already earned does
	 * nothing.
	 */
	public static void completeAchievement(int eAchievement)
	{
		if (!arrAchievementsCompleted[eAchievement])
		{
			// we must show PopUp here!
			arrAchievementsCompleted[eAchievement] = true;
			AchievementPopup.NewAchievement(eAchievement);
		}
	}

	public static boolean isAchievementCompleted(int eAchievement)
	{
		return (arrAchievementsCompleted[eAchievement]);
	}

	public static void Load()
	{
		BGStore store = BGStore.openStoreToRead("Achievements");
		if (store == null)
		{
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			// With no store, the in-memory values are left as they are, but the flag is still set
			// so Save can later write the record.
			m_bLoaded = true;
		}
		else
		{
			try
			{
				DataInputStream in = store.getInStream();
				// An empty stream leaves the flags and counters unchanged.
				if (in != null && in.available() > 0)
				{
					for (int i=0;i<eMaxAchievements;++i)
						arrAchievementsCompleted[i] = in.readBoolean();
					m_nTimedTimeInMs = in.readInt();
					m_nSurvivalTimeInMs = in.readInt();
					m_nCombosNr = in.readInt();
					m_nChainsNr = in.readInt();
					m_nMaxCombo = in.readInt();
					m_nMaxChain = in.readInt();
				}
				store.close();
				m_bLoaded = true;
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG (4, "Reading Achievements from RS failed!");
				// A partial read may already have set some fields, so everything is reset to
				// defaults before the data is marked as loaded.
				Reset();
				m_bLoaded = true;
			}
		}
	}

	public static void Save()
	{
		// Blocks saving before Load has run, so in-memory defaults never overwrite a stored record
		// that has not been read yet.
		if (!m_bLoaded)
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
		else
		{
			BGStore store = BGStore.openStoreToWrite("Achievements");
			if (store != null)
			{
				try
				{
					DataOutputStream out = store.getOutStream();
					// The field order must match Load exactly: 14 booleans, then timed time,
					// survival time, combo count, chain count, max combo and max chain.
					for (int i=0;i<eMaxAchievements;++i)
						out.writeBoolean(arrAchievementsCompleted[i]);
					out.writeInt(m_nTimedTimeInMs);
					out.writeInt(m_nSurvivalTimeInMs);
					out.writeInt(m_nCombosNr);
					out.writeInt(m_nChainsNr);
					out.writeInt(m_nMaxCombo);
					out.writeInt(m_nMaxChain);
					
					store.close();
				}
				catch(IOException ioe)
				{
					Log.DEBUG_LOG (4, "Serialization of Achievements failed!");
					ioe.printStackTrace();
				}
			}
		}
	}

	
	
	public static void AddSurvivalTime(int nDeltaTimeInMs)
	{
		m_nSurvivalTimeInMs += nDeltaTimeInMs;
		// The thresholds are 30*60*1000 = 1,800,000 ms and 3,600,000 ms. For example, 1,799,000
		// plus a 2,000 ms frame gives 1,801,000 and earns the 30-minute achievement.
		if (!arrAchievementsCompleted[eAchievements_Survi30Minutes] && m_nSurvivalTimeInMs >= 30*60*1000)
			completeAchievement(eAchievements_Survi30Minutes);
		if (!arrAchievementsCompleted[eAchievements_Survi60Minutes] && m_nSurvivalTimeInMs >= 60*60*1000)
			completeAchievement(eAchievements_Survi60Minutes);
	}

	public static void AddTimedTime(int nDeltaTimeInMs)
	{
		m_nTimedTimeInMs += nDeltaTimeInMs;

		if (!arrAchievementsCompleted[eAchievements_Timed30Minutes] && m_nTimedTimeInMs >= 30*60*1000)
			completeAchievement(eAchievements_Timed30Minutes);
		if (!arrAchievementsCompleted[eAchievements_Timed60Minutes] && m_nTimedTimeInMs >= 60*60*1000)
			completeAchievement(eAchievements_Timed60Minutes);
	}

	public static void CheckAllLevels3Stars()
	{
		if (isAchievementCompleted(eAchievements_3StarsForAlllvls))
			return;

		for (int i=0;i<CGUserCareer.eMaxLevels;i++)
		{
			// Any level with fewer than three stars ends the check without awarding anything.
			if (CGUserCareer.arrLevelStats[i].m_nStars < 3)
				return;
		}

		completeAchievement(eAchievements_3StarsForAlllvls);
	}

	public static void AllBoostsUnlocked()
	{
		if (isAchievementCompleted(eAchievements_AllBoostersUnlocked))
			return;

		for (int i=0;i< CGUserCareer.m_arrBoostAvailable.length;i++)
			if (!CGUserCareer.m_arrBoostAvailable[i])
				return;

		completeAchievement(eAchievements_AllBoostersUnlocked);
	}

	public static void FirstBoostsUnlocked()
	{
		if (isAchievementCompleted(eAchievements_FirstBoosterUnlocked))
			return;

		// One available boost is enough to award this achievement.
		for (int i=0;i< CGUserCareer.m_arrBoostAvailable.length;i++)
			if (CGUserCareer.m_arrBoostAvailable[i])
			{
				completeAchievement(eAchievements_FirstBoosterUnlocked);
				return;
			}
	}

	public static void CheckBeatAllLevelsTime()
	{
	}
	public static void CheckGalaxy1Completed()
	{
		// Safe to call repeatedly, since completeAchievement ignores achievements already earned.
		if (CGUserCareer.IsEnvironmentAvailable(0))
			completeAchievement(eAchievements_Stage1Completed);
	}
	public static void CheckGalaxy2Completed()
	{
		if (CGUserCareer.IsEnvironmentAvailable(1))
			completeAchievement(eAchievements_Stage2Completed);
	}
	public static void CheckGalaxy3Completed()
	{
		if (CGUserCareer.IsEnvironmentCompleted(2))
			completeAchievement(eAchievements_Stage3Completed);
	}
	public static void CheckAdventureCompleted()
	{
	}	

	public static void SetMaxCombo(int n)
	{
		// Keeps the running maximum, and only while CGEngine.m_nSurvivalLevel is negative. For
		// example, with 5 stored, 7 raises it to 7 and 3 leaves it at 5.
		if (CGEngine.m_nSurvivalLevel < 0 && m_nMaxCombo < n)
			m_nMaxCombo = n;
	}

	public static void SetMaxChain(int n)
	{
		if (CGEngine.m_nSurvivalLevel < 0 && m_nMaxChain < n)
			m_nMaxChain = n;
	}
}
