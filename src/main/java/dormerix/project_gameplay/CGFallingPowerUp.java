/*
 * Keeps the power-ups in play in a static Vector that Init creates and that most methods use
 * without a null check. NewPowerUp may add one at a given point, UpdateAll moves each one and
 * calls DestroyPowerUp once it passes y 900, and RenderAll draws them. The type is picked from the
 * cumulative percentages in LevelScenario.sortedProbabilitiesOfPowerUps.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

import java.util.Vector;

public class CGFallingPowerUp 
{
	/**
	 * GenerateTypeOfPowerup reads up to this many entries from sortedProbabilitiesOfPowerUps, so
	 * that list needs at least 11.
	 */
	public static final int NUM_OF_POWERUPS = 11;

	public static final int POWER_LASER = 0;
	public static final int POWER_FIREBALL = 1;
	public static final int POWER_GLUE = 2; 
	public static final int POWER_DOUBLE = 3; 
	public static final int POWER_3BALL = 4; 
	public static final int POWER_SLOWBALL = 5; 
	public static final int POWER_INVERT = 6; 
	public static final int POWER_SPEEDUP = 7;
	public static final int POWER_BLOCKER = 8;
	public static final int POWER_SHRINK = 9 ;
	public static final int POWER_ADDTIME = 10 ;
	
	/**
	 * New ids start at 5000 and then follow the last element's id plus one.
	 */
	public static int minIDNumber = 5000;
	public static int maxIDNumber = 5100;
	
	
	// power up size
	public static float eHalfWidth = 30;
	/**
	 * Init receives twice these values, a 60 by 60 box.
	 */
	public static float eHalfHeight = 30;

	/**
	 * UpdateAll lowers this by the elapsed ms on each call, and nothing in this class resets it.
	 */
	public static int timeIntervalBetweenPowerUps = CGBoard.POWERUP_TIME_INTERVAL;
	
	// array of active power ups
	public static Vector<PowerupObject> m_Vector = null;		
		
	// x - position in scene
	public float m_fX;
	// y - position in scene
	public float m_fY;
	// currentSpeed
	public float m_fCurrentSpeed;
	// time counter in ms
	public int m_nTime;
	// type of Power Up
	public int nType = 0;

	public static void Init()
	{
		m_Vector = new Vector<PowerupObject>();		
	}
	
	
	/**
	 * Walks from last to first, so that if an element leaves the Vector during the pass, the
	 * indices still to be visited do not shift.
	 */
	public static void UpdateAll(int nDeltaTimeInMs)
	{						
		int nS = m_Vector.size();
		
		for (int i=nS - 1; i >=0 ; i--)
		{
			PowerupObject powerUp = m_Vector.elementAt(i);	
			
			powerUp.Update(nDeltaTimeInMs);			
						
			// isn't out of the scene?
			// offset from bottom is to remove power ups that are out of the scene
			if(powerUp.m_fY > 900)
				m_Vector.elementAt(i).DestroyPowerUp();
			
		}
		
		timeIntervalBetweenPowerUps -= nDeltaTimeInMs;
	}
	
	public static void RenderAll()
	{	
		int nS = m_Vector.size();
		
		for (int i=nS-1; i>=0; i--)
		{
			PowerupObject powerUp = m_Vector.elementAt(i);
			powerUp.Render();						
		}
	}
	
	public static void NewPowerUp(float x, float y)
	{	
		// The remainder is compared with probabilityOfPowerUp; with a value of 20, remainders 0
		// through 20 pass.
		if(RandSync.nextInt()%100<=CGBoard.probabilityOfPowerUp)
		{
			int nType = GenerateTypeOfPowerup();
			
			if(nType==-1) return;
			int nID;
			
			// Because the id comes from the last element, removing that element lets its id be
			// handed out again.
			if(m_Vector.isEmpty()){
				nID = minIDNumber;// minimum ID of power up
			}
			else{
				nID = (m_Vector.lastElement().m_nID + 1);
			}
			
			PowerupObject powerUp = new PowerupObject();
			powerUp.Init(x,y,eHalfWidth*2,eHalfHeight*2,nType,nID);
			m_Vector.addElement(powerUp);
		}

	}

	public static void Reset()
	{
		m_Vector.clear();		
	}	
	
	public static void RemoveByID(int nID)
	{
		if (m_Vector != null)
		{	
			int nS = m_Vector.size();
			
			for (int i=0; i<nS; i++)
			{
				PowerupObject go = m_Vector.elementAt(i);
				
				if (go.m_nID == nID)
				{	
					go.Destroy();
					m_Vector.removeElementAt(i);
					break;
				}				
			}
		}
	}
	
	public static PowerupObject GetObjectByID(int nID)
	{
		if (m_Vector != null)
		{	
			int nS = m_Vector.size();
			
			for (int i=0; i<nS; i++)
			{
				PowerupObject go = m_Vector.elementAt(i);
				
				if (go.m_nID == nID)
				{	
					return go;
				}				
			}
		}
		else
			return null;
		
		return null;
	}
	
	/**
	 * Adds the percentages one entry at a time and returns the key of the first entry whose
	 * running sum exceeds the roll. Example: entries 30 and 20 map rolls 0 to 29 to the first key
	 * and 30 to 49 to the second. Rolls at or above the total, and any sum past 100, give -1.
	 */
	public static int GenerateTypeOfPowerup()
	{
		int type = -1;
		int percents = 0; 
		int nR = RandSync.nextInt(100);
		for (int i=0; i<NUM_OF_POWERUPS; i++)
		{	
		percents+=LevelScenario.sortedProbabilitiesOfPowerUps.get(i).getValue();
			if (percents > 100)
			{
				System.out.println("ERROR! Sum of probability > 100%");
				type = -1;
				break;
			}
			else if (nR < percents)
			{
				type = LevelScenario.sortedProbabilitiesOfPowerUps.get(i).getKey();
				break;
			}
		}
		
		return type;	
	}

}
