/*
 * Stand-in for the publisher's wrapper SDK (com.buongiorno.wrapper), which cannot be had here.
 * Only what the game calls. The real base activity runs the SDK's start-up; this one is a plain
 * Activity whose onCreate sets no content view, so the game can still request window features.
 */
package com.buongiorno.wrapper;

import android.app.Activity;

public class SuperStartActivity extends Activity {
}
