/*
 * Stand-in for the publisher's wrapper SDK: the application context it keeps. Filled with the
 * game activity's application context when the activity starts.
 */
package com.buongiorno.wrapper;

import android.content.Context;

public class MainApplication {
	public static Context context;
}
