/*
 * Stand-in for the publisher's billing SDK: its purchase screen. No payment can be made here, so
 * it always ends unpaid (RESULT_CANCELED).
 */
package com.buongiorno.wrapper.billing;

import android.app.Activity;
import android.os.Bundle;

public class BillingActivity_ extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
