package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * A game the engine runs: it loads in steps, is updated and drawn every frame, and gets the
 * touches the screens leave.
 */
public abstract class Game
{
	public abstract int init();

	public abstract void destroy();

	/**
	 * One file loads in three calls, start, step and end, each given the same file name and each
	 * returning an int.
	 */
	public abstract int startLoading(String strFile);

	public abstract int stepLoading(String strFile);

	public abstract int endLoading(String strFile);

	public abstract void updateLogic(long lTimeDeltaMS);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand cmd);

	public abstract void processKeyCommand(KeyCommand cmd);
}
