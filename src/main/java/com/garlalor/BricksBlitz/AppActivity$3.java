package com.garlalor.BricksBlitz;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

/**
 * Loads product details off the UI thread, because the lookup may block.
 */
class AppActivity$3 implements View.OnClickListener {
	final ListView listView;

	AppActivity$3(AppActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	final AppActivity activity;
	public void onClick(View view) {
		AsyncTask.execute(new Runnable() {
				public void run() {
					activity.retriveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);
				}
		});
		return;
	}
}
