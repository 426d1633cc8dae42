/*
 * Stand-in for the publisher's resource class (com.buongiorno.newton.R). The game switches on
 * these values as view ids, so they are constants distinct from each other and from the game's
 * own 0x7f09005f.
 */
package com.buongiorno.newton;

public final class R {
	public static final class attr {
		public static final int colorSwitchThumbNormal = 0x7f090060;
		public static final int commitIcon = 0x7f090061;
		public static final int contentInsetEnd = 0x7f090062;
		public static final int contentInsetEndWithActions = 0x7f090063;
		public static final int contentInsetLeft = 0x7f090064;
		public static final int contentInsetRight = 0x7f090065;
	}
}
