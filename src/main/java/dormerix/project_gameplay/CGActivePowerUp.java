/*
 * Holds the power-ups currently in effect in one static vector and applies each picked-up
 * PowerupObject. A picked-up power-up leaves the collision scene, becomes active, and is then
 * either applied at once or kept in the vector. Init must run before NewActivePowerUp, UpdateAll
 * or Reset; until then the lookup methods return null, -1 or false. UpdateAll ticks every stored
 * power-up and ends those whose lifetime has gone negative.
 */
package dormerix.project_gameplay;

import android.util.Log;

import java.util.Vector;

public class CGActivePowerUp
{  
	public static Vector<PowerupObject> m_VectorActivePU = null;

	public static void Init()
	{
		m_VectorActivePU = new Vector<PowerupObject>();
	}
	public static void NewActivePowerUp(PowerupObject po)
	{
		CGEngine.m_CollisionScene.Remove(po.m_CollisionObject);
		po.m_bIsActive = true;
		po.setLifeTimeOfActivePowerUp();
        po.setPowerUpFlagueState(true);

		// Three-ball power-ups, and add-time power-ups in timed mode, act immediately and are
		// never stored. An add-time power-up outside timed mode falls through to the stored case.
		if (po.m_nType == CGFallingPowerUp.POWER_3BALL)
		{
			CGEngine.fillUp3Balls();
		}
		else if (po.m_nType == CGFallingPowerUp.POWER_ADDTIME && CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
		{//added when used
			CGEngine.m_TimedModeTime += CGBoard.eTimedIncementValue;
		}
		else
		{

			// If the same type is already active, its lifetime is added to the existing entry and
			// the new object is not stored; for example, 5,000 ms left plus 8,000 ms gives 13,000
			// ms. Otherwise the entry at index 0 gets lifetime -1 so the next UpdateAll ends it,
			// and the new object is appended.
			int index = GetIndexInVector(po.m_nType);
			if (index != -1)
			{
				(m_VectorActivePU.elementAt(index)).m_nActivePowerUpLifeTime += po.m_nActivePowerUpLifeTime;
				Log.i("INFO", "These same type of ActivePU, only lifetime increment");
			}
			else
			{
				//you can have only one Active PowerUp
				//expire the current one when a new ActivePU is added
				if (m_VectorActivePU.size() != 0)
				{
					(m_VectorActivePU.elementAt(0)).m_nActivePowerUpLifeTime = -1; 
					m_VectorActivePU.add(po);
				}
				else
					m_VectorActivePU.add(po);

				Log.i("INFO", "PowerUP added as Active PowerUP");
			}
		}

		// Runs on every path, so the object leaves the falling list whether it was stored, merged
		// or applied at once.
		CGFallingPowerUp.RemoveByID(po.m_nID);
	}

	public static void UpdateAll(int nDeltaTimeInMs)
	{
		PowerupObject fb;
		int nS = m_VectorActivePU.size();
		for (int i = nS - 1; i >= 0; i--)  
		{
			fb = m_VectorActivePU.elementAt(i);
			fb.Update(nDeltaTimeInMs);

			// An entry with negative lifetime, including one set to -1 by NewActivePowerUp, is
			// reset and destroyed. This loop does not remove it from the vector itself.
			if ((m_VectorActivePU.elementAt(i).m_nActivePowerUpLifeTime < 0))
			{
					m_VectorActivePU.elementAt(i).resetCurrPowerUp();
                    m_VectorActivePU.elementAt(i).DestroyActivePowerUp();
            }
		 }
	}

    public static void GeneratePowerup(){

        }

	public static void Reset()
	{
        m_VectorActivePU.clear();
    }       

	/**
	 * Destroys and removes only the first entry with that ID. An unknown ID does nothing.
	 */
	public static void RemoveByID(int nID)
	{	   
        if(m_VectorActivePU == null)
            return;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.m_nID == nID)
			{

				go.Destroy();  
				m_VectorActivePU.removeElementAt(i);
				break;
			}
		}
	}

	public static PowerupObject GetObjectByID(int nID)
	{ 
        if(m_VectorActivePU == null)
            return null;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.m_nID == nID)
			{            
				return go;
			}
		}
		return null;
	}

    public static PowerupObject GetObjectByType(int nType)
	{
        if(m_VectorActivePU == null)
            return null;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.m_nType == nType)
			{
				return go;
			}
		}
		return null;
	}

	public static int GetIndexInVector(int nType)
	{
        if(m_VectorActivePU == null)
            return -1;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.m_nType == nType)
			{
				return i;
			}
		}
		return -1;
	}

	public static boolean IsAnyPowerDownActive()
	{
        if(m_VectorActivePU == null)
            return false;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.bisPowerDown)
				return true;
		}
		return false;
	}

	public static boolean IsAnyPowerUpActive()
	{
        if(m_VectorActivePU == null)
            return false;

        int nS = m_VectorActivePU.size();
		for (int i = 0; i<nS; i++)
		{
			PowerupObject go=m_VectorActivePU.elementAt(i);
			if (go.bisPowerUp)
				return true;
		}
		return false;
	}

	public static PowerupObject GetFirstElement()
	{
        if(m_VectorActivePU == null)
            return null;

		// Vector.firstElement throws NoSuchElementException when the vector is empty, rather than
		// returning null.
		return m_VectorActivePU.firstElement();
	}
}
