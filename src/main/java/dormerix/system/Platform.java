package dormerix.system;

/**
 * Quality settings of the device class the game runs on.
 */
public class Platform
{
	/** The shortest time between frame starts; 0 or less lets frames run freely. */
	public static int STEP_DELTA_TIME_IN_MS = 0;
	public static boolean m_bFilteredTexture = false;
	public static boolean m_bHiMusic = false;

	public static void Set100Percent()
	{
		// Frame starts at least 33 ms apart, about 30 frames a second, with both flags on.
		STEP_DELTA_TIME_IN_MS = 33;
		m_bFilteredTexture = true;
		m_bHiMusic = true;
	}
}
