package dormerix.core;

/**
 * One touch, in screen pixels. phase is 1 for down, 2 for move and 0 for up.
 */
public class TouchCommand
{
	public int areaX;
	public int areaY;
	/**
	 * UIScreen.keyTouchEvent treats phase 3 as a down as well.
	 */
	public int phase;

	public TouchCommand(int x, int y, int nPhase)
	{
		areaX = x;
		areaY = y;
		phase = nPhase;
	}
}
