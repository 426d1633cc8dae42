package dormerix.graphic3d;

/**
 * Nothing in the game draws in 3D, so there is nothing to set up.
 */
public class CGShadowPlanar
{
	/**
	 * Calling it has no effect, so it can be called any number of times.
	 */
	public static void Init()
	{
	}
}
