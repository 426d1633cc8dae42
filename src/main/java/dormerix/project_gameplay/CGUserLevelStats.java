package dormerix.project_gameplay;

/**
 * The career record of one story level.
 */
public class CGUserLevelStats
{
	/**
	 * A new record reads zero in every field.
	 */
	public int m_nScore = 0;
	public int m_nTime = 0;
	public int m_nStars = 0;
	public int m_nDefaultScore = 0;
	public int m_nDefaultTime = 0;
}
