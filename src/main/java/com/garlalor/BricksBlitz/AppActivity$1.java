package com.garlalor.BricksBlitz;

import android.os.AsyncTask;
import android.view.View;

import com.buongiorno.wrapper.billing.dvwaa_2;

/**
 * Runs the auth actions off the UI thread; any exception is swallowed, so a failure shows no sign.
 */
class AppActivity$1 implements View.OnClickListener {
	AppActivity$1(AppActivity activity) {
		this.activity = activity;
	}

	final AppActivity activity;
	public void onClick(View view) {
		AsyncTask.execute(new Runnable() {
				public void run() {
					try {
						dvwaa_2.doAuthActions (AppActivity.access$000(activity));
					}
					catch (Exception bex) {
					}
				}
		});
		return;
	}
}
