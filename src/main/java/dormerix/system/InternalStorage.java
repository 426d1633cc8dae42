package dormerix.system;

import android.content.Context;

/**
 * The context whose private files hold the game's stores (BGStore).
 */
public class InternalStorage
{
	/**
	 * Must be set before any BGStore is opened or closed.
	 */
	public static Context m_Context;
}
