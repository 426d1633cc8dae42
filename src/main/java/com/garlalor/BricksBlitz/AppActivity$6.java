package com.garlalor.BricksBlitz;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

/**
 * Consumes the selected product off the UI thread. Does nothing while no product is selected.
 */
class AppActivity$6 implements View.OnClickListener {
	final ListView listView;

	AppActivity$6(AppActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	final AppActivity activity;
	public void onClick(View view) {
		if(AppActivity.access$100(activity) != null) {
		 AsyncTask.execute(new Runnable() {
					public void run() {
						activity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei",
																	AppActivity.access$100(activity).title,
																	AppActivity.access$100(activity).productId, listView);
					}
			});
		}
		return;
	}
}
