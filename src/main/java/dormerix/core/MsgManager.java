package dormerix.core;

import java.util.ArrayList;

/**
 * Hands touches from the UI thread to the GL thread: onTouch queues them, and
 * ApplicationData.Step takes them with TakeCommands.
 */
public class MsgManager
{
	/**
	 * Both threads touch the queue only while holding its lock.
	 */
	private static final ArrayList<TouchCommand> m_Queue = new ArrayList<TouchCommand>();

	/** nPhase: 1 down, 2 move, 0 up; x and y in screen pixels. */
	public static void onTouch(int x, int y, int nPhase)
	{
		synchronized (m_Queue)
		{
			m_Queue.add(new TouchCommand(x, y, nPhase));
		}
	}

	public static TouchCommand[] TakeCommands()
	{
		synchronized (m_Queue)
		{
			// Copies and clears under one lock, so no touch is lost or taken twice.
			TouchCommand[] cmds = m_Queue.toArray(new TouchCommand[m_Queue.size()]);
			m_Queue.clear();
			return cmds;
		}
	}
}
