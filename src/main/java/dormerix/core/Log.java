package dormerix.core;

/**
 * Engine log. The level is a bit mask of the area that logs (4 stores, 16 loading); every level is
 * printed.
 */
public class Log
{
	public static void DEBUG_LOG(int nLevel, String szMsg)
	{
		// nLevel filters nothing; every message goes to standard output.
		System.out.println("[" + nLevel + "] " + szMsg);
	}
}
