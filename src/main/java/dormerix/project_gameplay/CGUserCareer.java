/*
 * Keeps the player's whole career as static state: per-level score, time and stars, adventure
 * progress, points, special powerup counts, powerup upgrade levels, tutorial flags, survival
 * unlocks and boost unlocks. Reset builds the default state, Load reads the "UserCareer" store
 * field by field and Save writes it back in exactly the same order, so the two must change
 * together. LoadGlobalParams separately overwrites the powerup time and price tables and the ball
 * point values from a resource file. Reset has to run before Load, Save or the boost checks,
 * because it fills the level entries and creates the boost array.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.core.VectorF2;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.system.BGStore;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CGUserCareer 
{
	/**
	 * Levels are split into three environments of 12 each (36 / 3), so the environment checks
	 * below use level indices 11, 23 and 35.
	 */
	public static final int eMaxLevels = 36;
	public static final int eMaxSurvivalLevels = 3;
	public static final int eNumStarsToUnlockEnv2 = 20;
	public static final int eNumStarsToUnlockEnv3 = 65;

	public static final int[] arrSurvivalStars = new int[]
					//0 1 2 3 4 5 6 7 8
					{2,2,3,3,4,4,5,6,7};
	
	/**
	 * Reset sets every entry to true, and Load and Save loop over its length, so changing its
	 * length changes the stored layout.
	 */
	public static boolean[] tutorial_FirstTimeModes=
										{true,
											true,
											true
											}; 
	
	public static boolean tutorial_Control=true; 
	public static boolean tutorial_Control2=true;
	
	//Display new thing info
	public static int newPowerUpIDInfo = -1;
	/**
	 * -1 means nothing is pending. Reset restores -1, and this is the second int written to the
	 * store.
	 */
	public static int newBlockIDInfo = -1;
	
	public static final int ePowerup_Freeze = 0;
	public static final int ePowerup_Reverse = 1;
	public static final int ePowerup_Bomb = 2;
	public static final int ePowerup_Color = 3;
	public static final int ePowerup_Swap = 4;
	public static final int ePowerup_LaserBall = 5;
	public static final int ePowerup_UniBall = 6;
	public static final int ePowerup_Money = 7;
	public static final int ePowerup_Multi = 8;
	
	
	//Freeze => {5, 7, 9, 11, 13}
	//Reverse => {5, 7, 9, 11, 13}
	//Bomb => {8, 10, 12, 14, 16}
	//Color => {5, 7, 9, 11, 13}
	//Swap => {8, 10, 12, 14, 16}
	//LaserBall => {5, 7, 9, 11, 13}
	//UniBall => {5, 7, 9, 11, 13}
	//Money => {5, 7, 9, 11, 13}
	//Multi => {5, 7, 9, 11, 13}
	
	public static int m_nLostBallPoints = -50;

	
	public static final int eNumBoost=5;
	/**
	 * Stays null until Reset creates eNumBoost entries. Load, Save, isAnyBoostUnlocked and
	 * UnlockAllBoosts all index it.
	 */
	public static boolean[] m_arrBoostAvailable;
		
	//Power ups & Blocks tutorial info
	public static boolean[] PowerUpTutorialInfo = new boolean[]{
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		};
	
	public static boolean[] BlockTutorialInfo =new boolean[]{
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
		true,
	};

	/**
	 * Rows are indexed by powerup index and columns by upgrade level 0 to 4. There are 10 rows,
	 * matching m_nPowerupLevel, and LoadGlobalParams replaces every cell.
	 */
	public static int[][] m_arrPowerupPrice = new int[][]{
		{0, 2, 3, 5, 8},  		// Freeze
		{0, 2, 3, 5, 8},  		// Reverse
		{0, 2, 3, 5, 8},  		// Bomb
		{0, 2, 3, 5, 8},  		// Color
		{0, 2, 3, 5, 8},  		// Swap
		{0, 2, 3, 5, 8},  		// LaserBall
		{0, 2, 3, 5, 8},  		// UniBall
		{0, 2, 3, 5, 8},  		// Money
		{0, 2, 3, 5, 8},  		// Multi		
		{0, 2, 3, 5, 8},
	};

	/**
	 * Indexed like the price table; GetCurrentUpgradeParam reads the column of the current level
	 * and GetNextUpgradeParam reads the next column.
	 */
	public static int[][] m_arrPowerupTime = new int[][]{
		{5, 7, 9, 11, 13},  		// Freeze
		{5, 7, 9, 11, 13},  		// Reverse
		{8, 10, 12, 14, 16},  	// Bomb
		{5, 7, 9, 11, 13},  		// Color
		{8, 10, 12, 14, 16},  	// Swap
		{5, 7, 9, 11, 13},  		// LaserBall
		{5, 7, 9, 11, 13},  		// UniBall
		{5, 7, 9, 11, 13},  		// Money
		{5, 7, 9, 11, 13},  		// Multi		
		{5, 7, 9, 11, 13},
	};

	/**
	 * Reset zeroes both 3x2 tables, and they are saved and loaded row by row, survival first, then
	 * timed.
	 */
	public static int[][] m_arrBestForSurvival = new int[][]{
		{1, 2},		// Survival 1
		{3, 4},		// Survival 2
		{5, 6},		// Survival 3
	};

	public static int[][] m_arrBestForTimed = new int[][]{
		{1, 2},		// Timed 1
		{3, 4},		// Timed 2
		{5, 6},		// Timed 3
	};

	/**
	 * Entries are null until Reset creates them, and every accessor dereferences them.
	 */
	public static CGUserLevelStats[] arrLevelStats = new CGUserLevelStats[eMaxLevels];
	public static int m_nAdventureLevel = 0;
	protected static int m_nPoints;
	protected static int m_nStars;
	protected static int[] m_nSpecialPowerups = new int[3];
	/**
	 * -1 marks a locked powerup and 0 to 4 is its upgrade level. All 10 entries are saved.
	 */
	protected static int[] m_nPowerupLevel = new int[10];

	protected static String m_szNick;
	protected static String m_szDevicePlatform;

	public static int[] m_arrSpecialPowerupsPrice = new int[3];
	public static int m_nPowerupSlowDownTime;
	public static float m_fPowerupSlowDownFactor;
	public static int m_nPowerupTimeWarpTime;
	public static float m_fPowerupTimeWarpFactor;

	public static int m_nExplosionBallPoints = 10;
	public static int m_nComboBallPoints = 30;
	public static int m_nChainBallPoints = 20;

	protected static int m_nSurvivalScore;
	protected static int m_nSurvivalTime;
	/**
	 * Reset unlocks only the first survival level.
	 */
	public static boolean[] m_bSurvivalLevel = new boolean[eMaxSurvivalLevels];
		
	public static boolean m_bTutorial = false;
	

	/**
	 * Sums stars over all 36 entries, so it needs every entry populated by Reset.
	 */
	public static int GetTotalNumberOfStars()
	{
		int res = 0;
		for ( int i = 0; i < eMaxLevels; i++ ) {
			res += arrLevelStats[i].m_nStars; 
		}
		return res;
	}
	
	/**
	 * An environment counts as complete once its last level has at least one star. Any env other
	 * than 0 or 1, negative values included, checks level 35.
	 */
	public static boolean IsEnvironmentCompleted( int env ) {
		boolean complete = false;
		if ( env == 0 ) {
			if ( arrLevelStats[eMaxLevels / 3 - 1].m_nStars >= 1 ) {
				complete = true;
			}
		}
		else if ( env == 1 ) {
			if ( arrLevelStats[2 * eMaxLevels / 3 - 1].m_nStars >= 1 ) {
				complete = true;
			}
		}
		else {
			if ( arrLevelStats[eMaxLevels - 1].m_nStars >= 1 ) {
				complete = true;
			}
		}
		return complete;
	}

	/**
	 * Compares the adventure level with 11, 23 and 35 for env 0, 1 and 2. For example, adventure
	 * level 23 makes env 0 and 1 available but not 2, and any other env returns false.
	 */
	public static boolean IsEnvironmentAvailable( int env )
	{
		return ( env == 0 && GetAdventureLevel() >= (1 * eMaxLevels / 3) - 1 ) || ( env == 1 && GetAdventureLevel() >= (2 * eMaxLevels / 3) - 1 ) || ( env == 2 && GetAdventureLevel() >= (3 * eMaxLevels / 3) - 1 );
	}

	/**
	 * Restores defaults for every stored field, recreates the level stats, best-score and boost
	 * arrays, and then clears boost selections through resetBoosters.
	 */
	public static void Reset()
	{
		newBlockIDInfo = -1;
		newPowerUpIDInfo = -1;
		
		if (tutorial_FirstTimeModes != null)
		{
			for (int i = 0; i < tutorial_FirstTimeModes.length; i++)
			tutorial_FirstTimeModes[i] = true;
		}	
		
		tutorial_Control = true;
		tutorial_Control2 = true;
		
		m_nPoints = 0;
		m_nSpecialPowerups[2] = 0;
		m_nSpecialPowerups[1] = 0;
		m_nSpecialPowerups[0] = 0;
		
		if (arrLevelStats != null)
		{
			for ( int i = 0; i < eMaxLevels; i++ ) {
				arrLevelStats[i] = new CGUserLevelStats();
			}
		}
		
		if (PowerUpTutorialInfo != null)
		{
			for (int i = 0; i < PowerUpTutorialInfo.length; i++)
			PowerUpTutorialInfo[i] = true;
		}
		
		if (BlockTutorialInfo != null)
		{
			for (int i = 0; i < BlockTutorialInfo.length; i++)
			BlockTutorialInfo[i] = true;
		}
		

		// All 10 powerups become locked, so IsPowerupUnlocked is false until UnlockPowerup or
		// AddPowerupLevel raises them.
		for ( int i = 0; i < 10; i++ ) {
			m_nPowerupLevel[i] = -1;
		}
		
		for ( int i = 0; i < 3; i++ ) {
			for ( int j = 0; j < 2; j++ ) {
				m_arrBestForSurvival[i][j] = 0;
			}
		}
		
		for ( int i = 0; i < 3; i++ ) {
			for ( int j = 0; j < 2; j++ ) {
				m_arrBestForTimed[i][j] = 0;
			}
		}
		
		m_nAdventureLevel = 0;

		m_szNick = "";
		m_szDevicePlatform = "";

		if ( arrLevelStats == null ) {
			arrLevelStats = new CGUserLevelStats[eMaxLevels];
		}
		
		// defaultTimeAndScore is never set in this loop, so every level gets the default score and
		// time taken from a freshly created VectorF2.
		VectorF2 defaultTimeAndScore = new VectorF2();
		
		for ( int i = 0; i < eMaxLevels; i++ ) {
			arrLevelStats[i] = new CGUserLevelStats();

			arrLevelStats[i].m_nDefaultScore = (int)defaultTimeAndScore.y;
			arrLevelStats[i].m_nDefaultTime = (int)defaultTimeAndScore.x;
			
			System.out.println("LEVEL "+ i + ": Score="+(int)defaultTimeAndScore.y + "  Time="+(int)defaultTimeAndScore.x);
		}

		// Only survival level 0 starts unlocked.
		for (int i=0; i<eMaxSurvivalLevels; i++) {
			if ( i == 0 ) {
				m_bSurvivalLevel[i] = true;
			}
			else {
				m_bSurvivalLevel[i] = false;
			}
		}
		
		m_arrLevelBestScore = new int[eMaxLevels];
		for (int i = 0; i < eMaxLevels; i++)
		{
			m_arrLevelBestScore[i] = 0;
		}	
		
		// A fresh all-false array with eNumBoost entries. Load later reads exactly this many
		// booleans.
		m_arrBoostAvailable = new boolean[eNumBoost];
		for (int i = 0; i < eNumBoost; i++)
		{
			m_arrBoostAvailable[i] = false;
		}
		resetBoosters ();
	}
	
	//Returns true if any of the boosters are unlocked
	public static boolean isAnyBoostUnlocked()
	{
		for (int i = 0; i < eNumBoost; i++)
		{
			if (m_arrBoostAvailable[i])
			return true;
		}
		
		return false;
	}

	/**
	 * Out-of-range indices return 0 instead of throwing. The setters likewise ignore them.
	 */
	public static int GetLevelTime( int nLevelIndex )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) 
			return arrLevelStats[nLevelIndex].m_nTime;
		else
			return 0;
	}
	
	/**
	 * Keeps only a lower time: with 40 stored, 35 replaces it but 50 is ignored. A stored 0 is
	 * replaced only by a negative time, which is why Actualize seeds levels whose score and time
	 * are still both 0.
	 */
	public static void SetLevelTime( int nLevelIndex, int nT  )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) {
			if ( nT < arrLevelStats[nLevelIndex].m_nTime ) {
				arrLevelStats[nLevelIndex].m_nTime = nT;
			}
		}
	}

	public static int GetLevelDefaultTime( int nLevelIndex )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) 
			return arrLevelStats[nLevelIndex].m_nDefaultTime;
		else
			return 0;
	}
	
	/**
	 * Sets every slot of the boost selection screen's table and the engine's selected boosts to
	 * -1. Any exception from resetBoostModifications is swallowed, so Reset always completes.
	 */
	public static void resetBoosters ()
	{
		if (SelectBoostScreen.boostTable != null)
		{
			for (int i = 0; i < SelectBoostScreen.boostTable.length; i++)
			SelectBoostScreen.boostTable[i] = -1;
		}
		
		if (CGEngine.m_nSelectedBoosts != null)
		{
			for (int i = 0; i < CGEngine.m_nSelectedBoosts.length; i++)
			CGEngine.m_nSelectedBoosts[i] = -1;
		}
		
		try
		{
			CGEngine.resetBoostModifications ();
		} catch (Exception e)
		{
		}
	}
	
	public static int GetLevelScore( int nLevelIndex )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) 
			return arrLevelStats[nLevelIndex].m_nScore;
		else
			return 0;
	}
	
	/**
	 * Keeps only a higher score: with 800 stored, 900 replaces it but 700 is ignored.
	 */
	public static void SetLevelScore( int nLevelIndex, int nS )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) {
			if ( nS > arrLevelStats[nLevelIndex].m_nScore ) {
				arrLevelStats[nLevelIndex].m_nScore = nS;
			}
		}
	}

	public static int GetLevelDefaultScore( int nLevelIndex )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) 
			return arrLevelStats[nLevelIndex].m_nDefaultScore;
		else
			return 0;
	}

	/**
	 * nS is ignored; only the index selects the result.
	 */
	public static int GetLevelStars( int nLevelIndex, int nS )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) 
			return arrLevelStats[nLevelIndex].m_nStars;
		else
			return 0;
	}
	
	/**
	 * Stars are written only while the stored value is 0, so the first nonzero award stays: with 2
	 * stored, nV = 3 leaves 2. nS is ignored.
	 */
	public static void SetLevelStars( int nLevelIndex, int nS, int nV )
	{
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels) {
			if ( arrLevelStats[nLevelIndex].m_nStars == 0 ) {
				arrLevelStats[nLevelIndex].m_nStars = nV;
			}
		}
	}

	/**
	 * At level 4 or above there is no next column, so 1000000 is returned instead. A locked
	 * powerup costs 0. Otherwise it prices the next column: at level 1 the default table gives
	 * column 2, which is 3.
	 */
	public static int GetNextUpgradePrice( int nPowerupIndex ) {
		if ( m_nPowerupLevel[nPowerupIndex] >= 4 ) {
			return 1000000;
		}

		if ( m_nPowerupLevel[nPowerupIndex] < 0 ) {
			return 0;
		}

		return m_arrPowerupPrice[nPowerupIndex][m_nPowerupLevel[nPowerupIndex] + 1];
	}

	/**
	 * The limit is > 4 here because level 4 is still a valid column. A locked powerup gives -1.
	 * For Bomb at level 2 the default table gives 12.
	 */
	public static int GetCurrentUpgradeParam( int nPowerupIndex ) {
		if ( m_nPowerupLevel[nPowerupIndex] > 4 ) {
			return 1000000;
		}

		if ( m_nPowerupLevel[nPowerupIndex] < 0 ) {
			return -1;
		}

		return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex]];
	}

	/**
	 * Reads level + 1, so level 4 and above return 1000000. For Freeze at level 0 the default
	 * table gives 7.
	 */
	public static int GetNextUpgradeParam( int nPowerupIndex ) {
		if ( m_nPowerupLevel[nPowerupIndex] >= 4 ) {
			return 1000000;
		}

		if ( m_nPowerupLevel[nPowerupIndex] < 0 ) {
			return -1;
		}

		return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex] + 1];
	}

	/**
	 * Only a locked entry moves to 0, so an existing upgrade level is kept.
	 */
	public static void UnlockPowerup( int nIndex ) {
		if ( m_nPowerupLevel[nIndex] < 0 ) {
			m_nPowerupLevel[nIndex] = 0;
		}
	}
	
	public static void UnlockAllPowerups() {
		
		for (int i = 0; i < m_nPowerupLevel.length; i++)
		{
			UnlockPowerup(i);
		}	
	}

	public static boolean IsPowerupUnlocked( int nIndex ) {
		return ( m_nPowerupLevel[nIndex] >= 0 );
	}
	
	/**
	 * Reset and Load both replace this array with a new one of eMaxLevels entries.
	 */
	public static int m_arrLevelBestScore[] = new int[eMaxLevels];
	
	/**
	 * If the store cannot be opened, the current state is left as is.
	 */
	public static void Load()
	{		
		BGStore file = null;
		
		//read main data
		file = BGStore.openStoreToRead( "UserCareer" );
		
		if (file != null) {
			
			try
			{
				DataInputStream fis =  file.getInStream();

				// An empty store leaves the state untouched. Otherwise every field is read in
				// Save's order, and any exception, such as a truncated store or a missing level
				// entry, is logged and followed by Reset.
				if (fis!=null && fis.available()>0){
					newBlockIDInfo = fis.readInt();
					newPowerUpIDInfo = fis.readInt();
					
					if (PowerUpTutorialInfo != null)
					{
						for (int j = 0; j < PowerUpTutorialInfo.length; j++)
						PowerUpTutorialInfo[j] = fis.readBoolean();
					}
					
					if (BlockTutorialInfo != null)
					{
						for (int j = 0; j < BlockTutorialInfo.length; j++)
						BlockTutorialInfo[j] = fis.readBoolean();
					}
					
					if (tutorial_FirstTimeModes != null)
					{
						for (int j = 0; j < tutorial_FirstTimeModes.length; j++)
						tutorial_FirstTimeModes[j] = fis.readBoolean();
					}
					
					tutorial_Control = fis.readBoolean();
					tutorial_Control2 = fis.readBoolean();
					
					m_nAdventureLevel = fis.readInt();
					m_nPoints = fis.readInt();
					
					for ( int i = 0; i < 3; i++ ) {
						m_nSpecialPowerups[i] = fis.readInt();
					}
					
					for ( int i = 0; i < 10; i++ ) {
						m_nPowerupLevel[i] = fis.readInt();
					}
					
					for ( int i = 0; i < eMaxLevels; i++ ) {
						arrLevelStats[i].m_nScore = fis.readInt();
						arrLevelStats[i].m_nTime = fis.readInt();
						arrLevelStats[i].m_nStars = fis.readInt();
					}
					
					for ( int i = 0; i < 3; i++ ) {
						for ( int j = 0; j < 2; j++ ) {
							m_arrBestForSurvival[i][j] = fis.readInt();
						}
					}
					
					for ( int i = 0; i < 3; i++ ) {
						for ( int j = 0; j < 2; j++ ) {
							m_arrBestForTimed[i][j] = fis.readInt();
						}
					}
					
					m_szNick = fis.readUTF();
					m_szDevicePlatform = fis.readUTF();

					for ( int i = 0; i < eMaxSurvivalLevels; i++ ) {
						m_bSurvivalLevel[i] = fis.readBoolean();
					}
					
					// The best scores come after the survival flags, and the boost flags come
					// last. Their count must equal the array's current length.
					m_arrLevelBestScore = new int[eMaxLevels];
					for (int i = 0; i < eMaxLevels; i++)
					{
						m_arrLevelBestScore[i] = fis.readInt();
					}	
						
					for (int i = 0; i < m_arrBoostAvailable.length; i++) 
					{
						m_arrBoostAvailable[i] = fis.readBoolean();	
					}
					
				}
				
				file.close();
			}
			catch (Exception e) {
				Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!" );
				Reset();
			}
		}
	}
	
	/**
	 * Returns without writing when the level stats or best scores have not been built yet. This
	 * keeps Load from later reading a half-written layout.
	 */
	public static void Save()
	{
		// sanity check
		if ((arrLevelStats==null) || (arrLevelStats[0]==null) || (m_arrLevelBestScore == null))
			return;

		// open a store to write
		BGStore file = BGStore.openStoreToWrite( "UserCareer" );
		
		if ( file != null )
		{
			try
			{
				DataOutputStream fos = file.getOutStream();

			 //main data	
				fos.writeInt(newBlockIDInfo);
				fos.writeInt(newPowerUpIDInfo);
			
				
				if (PowerUpTutorialInfo != null)
				{
					for (int j = 0; j < PowerUpTutorialInfo.length; j++)
					fos.writeBoolean(PowerUpTutorialInfo[j]);
				}
				
				if (BlockTutorialInfo != null)
				{
					for (int j = 0; j < BlockTutorialInfo.length; j++)
					fos.writeBoolean(BlockTutorialInfo[j]);
				}
				
				if (tutorial_FirstTimeModes != null)
				{
					for (int j = 0; j < tutorial_FirstTimeModes.length; j++)
					fos.writeBoolean(tutorial_FirstTimeModes[j]);
				}
				
				fos.writeBoolean(tutorial_Control);
				fos.writeBoolean(tutorial_Control2);

				fos.writeInt( m_nAdventureLevel );
				fos.writeInt( m_nPoints );

				for ( int i = 0; i < 3; i++ ) {
					fos.writeInt( m_nSpecialPowerups[i] );
				}

				for ( int i = 0; i < 10; i++ ) {
					fos.writeInt( m_nPowerupLevel[i] );
				}

				for ( int i = 0; i < eMaxLevels; i++ ) {
					fos.writeInt( arrLevelStats[i].m_nScore );
					fos.writeInt( arrLevelStats[i].m_nTime );
					fos.writeInt( arrLevelStats[i].m_nStars );
				}

				for ( int i = 0; i < 3; i++ ) {
					for ( int j = 0; j < 2; j++ ) {
						fos.writeInt( m_arrBestForSurvival[i][j] );
					}
				}

				for ( int i = 0; i < 3; i++ ) {
					for ( int j = 0; j < 2; j++ ) {
						fos.writeInt( m_arrBestForTimed[i][j] );
					}
				}

				// writeUTF needs non-null strings, which Reset guarantees by setting both to "".
				// Only IOException is caught here.
				fos.writeUTF( m_szNick );
				fos.writeUTF( m_szDevicePlatform );

				for ( int i = 0; i < eMaxSurvivalLevels; i++ ) {
					fos.writeBoolean( m_bSurvivalLevel[i] );
				}
				for ( int i = 0; i < eMaxLevels; i++ ) {
					fos.writeInt( m_arrLevelBestScore[i] );
				}	
					
				for ( int i = 0; i < m_arrBoostAvailable.length; i++ ) {
					fos.writeBoolean( m_arrBoostAvailable[i] );
				}	
				
				file.close();
			}
			catch ( IOException e )
			{
				Log.DEBUG_LOG( 4, "Serialization of UserCareer failed!" );
				e.printStackTrace();
			}
		}
	}

	/**
	 * The level index is 1-based: Actualize(1, 500, 90) seeds entry 0, but only if its score and
	 * time are both still 0, so recorded results are never overwritten.
	 */
	public static void Actualize( int nLevelIndex, int nInitScore, int nInitTime )
	{
		if ( nLevelIndex >= 1 && nLevelIndex <= eMaxLevels ) {
			if ( arrLevelStats[nLevelIndex - 1].m_nScore == 0 && arrLevelStats[nLevelIndex - 1].m_nTime == 0 ) {
				arrLevelStats[nLevelIndex - 1].m_nScore = nInitScore;
				arrLevelStats[nLevelIndex - 1].m_nTime = nInitTime;
			}
		}
	}

	public static int GetPoints() {
		return m_nPoints;
	}

	/**
	 * No bounds check, so a negative n subtracts points.
	 */
	public static void AddPoints( int n ) {
		m_nPoints += n;
	}

	public static void SetAdventureLevel( int nIndex ) {
		m_nAdventureLevel = nIndex;
	}

	public static int GetAdventureLevel() {
		return m_nAdventureLevel;
	}

	public static int GetSpecialPowerupNr( int nPowerupIndex ) {
		return m_nSpecialPowerups[nPowerupIndex];
	}

	public static void AddSpecialPowerupNr( int nPowerupIndex, int nNr ) {
		m_nSpecialPowerups[nPowerupIndex] += nNr;
	}

	/**
	 * Stops at 0, so the count never goes negative.
	 */
	public static void SubSpecialPowerupNr( int nPowerupIndex ) {
		if ( m_nSpecialPowerups[nPowerupIndex] > 0 ) {
			m_nSpecialPowerups[nPowerupIndex]--;
		}
	}
	
	public static int GetPowerupLevel( int nPowerupIndex ) {
		return m_nPowerupLevel[nPowerupIndex];
	}

	/**
	 * Caps at 4. A locked powerup at -1 also passes the check and becomes 0, which unlocks it.
	 */
	public static void AddPowerupLevel( int nPowerupIndex ) {
		if ( m_nPowerupLevel[nPowerupIndex] < 4 ) {
			m_nPowerupLevel[nPowerupIndex]++;
		}
	}

	public static void SetNick( String str ) {
		m_szNick = str;
	}
	
  public static String GetNick() {
    return m_szNick;
  }

	public static void SetDevicePlatform( String str ) {
		m_szDevicePlatform = str;
	}

	public static String GetDevicePlatform() {
		return m_szDevicePlatform;
	}

	/**
	 * Tries the packaged file first, then the URL variant, and returns silently if neither opens.
	 * Each of the 10x5 cells reads time then price, followed by the special prices, the slow-down
	 * and time-warp settings and the ball points in this order. A read error leaves the values
	 * read so far in place.
	 */
	public static void LoadGlobalParams() {
		try {
			InputStream is = FileManager.OpenFile( "/" + "Powerups" + ".aaa" );
			if ( is == null ) {
				is = FileManager.OpenURLFile( "/" + "Powerups" + ".aaa" );
				if ( is == null ) {
					return;
				}
			}
			DataInputStream dis = new DataInputStream( is );
			for ( int i = 0; i < 10; i++ ) {
				for ( int j = 0; j < 5; j++ ) {
					m_arrPowerupTime[i][j] = dis.readInt();
					m_arrPowerupPrice[i][j] = dis.readInt();
				}
			}
			m_arrSpecialPowerupsPrice[0] = dis.readInt();
			m_arrSpecialPowerupsPrice[1] = dis.readInt();
			m_nPowerupSlowDownTime = dis.readInt();
			m_fPowerupSlowDownFactor = dis.readFloat();
			m_arrSpecialPowerupsPrice[2] = dis.readInt();
			m_nPowerupTimeWarpTime = dis.readInt();
			m_fPowerupTimeWarpFactor = dis.readFloat();

			m_nExplosionBallPoints = dis.readInt();
			m_nComboBallPoints = dis.readInt();
			m_nChainBallPoints = dis.readInt();
			m_nLostBallPoints = dis.readInt();
			dis.close();
		}
		catch ( Exception e ) {
			System.out.println( "Error reading " + "GlobalParams" + ".sts" );
			e.printStackTrace();
		}
	}
	
	public static void UnlockAllLevels() 
	{
		// 100 exceeds every threshold in IsEnvironmentAvailable, the highest being 35.
		m_nAdventureLevel = 100;
	}
	
	public static void UnlockAllSurvivals() {
		for ( int a = 0; a < eMaxSurvivalLevels; a++ ) {
			m_bSurvivalLevel[a] = true;
		}
	}

	/**
	 * Needs the boost array created by Reset; the loop covers every entry.
	 */
	public static void UnlockAllBoosts() {

		for (int a = 0; a < m_arrBoostAvailable.length; a++)
			m_arrBoostAvailable[a] = true;
			

	}
}
