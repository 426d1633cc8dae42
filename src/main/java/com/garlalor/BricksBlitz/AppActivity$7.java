package com.garlalor.BricksBlitz;

import android.view.View;

/**
 * Passes straight to the activity's subscription management.
 */
class AppActivity$7 implements View.OnClickListener {
	AppActivity$7(AppActivity activity) {
		this.activity = activity;
	}

	final AppActivity activity;
	public void onClick(View view) {
		activity.manageSubs();
	}
}
