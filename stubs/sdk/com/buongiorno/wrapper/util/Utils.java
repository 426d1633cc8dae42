/*
 * Stand-in for the publisher's wrapper SDK: ends the app's process. Here it only records the exit
 * code: killing the JVM would, on the host (Robolectric), end the test run too.
 */
package com.buongiorno.wrapper.util;

public class Utils {
	/** The last code exit was called with, or -1 while it has not been called. */
	public static int m_nExitCode = -1;

	public static void exit(int nCode) {
		m_nExitCode = nCode;
	}
}
