/*
 * Keeps the current level's statistics in static fields shared by the whole game. Reset sets every
 * counter to zero and the flag to false, except m_nLifes, which starts at 5.
 */
package dormerix.project_gameplay;

public class CGLevelStats
{
	public static int m_nTimeStatsInMs,
	m_nCombos,
	m_nMaxCombo,
	m_nLostBalls,
	m_nScore,
	m_nActualCombo,
	m_nBallsUsed,
	m_nLifes,
	m_nTimeInMs,
	m_nTime,
	m_nSurvTime,
	m_nItemsGathered;

	public static boolean m_bDidAnyPowersTaken;

	public static void Reset()
	{
		m_bDidAnyPowersTaken = false;
		m_nTimeInMs = 0;
		m_nSurvTime = 0;
		m_nTimeStatsInMs = 0;
		m_nItemsGathered = 0;
		m_nCombos = 0;
		m_nMaxCombo = 0;
		m_nLostBalls = 0;
		m_nScore = 0;
		m_nActualCombo = 0;
		m_nBallsUsed = 0;
		m_nLifes = 5;
		m_nTime = 0;
	}
}
