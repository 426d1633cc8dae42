package com.garlalor.BricksBlitz;

import android.content.Intent;
import android.view.View;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.dvwaa_2;

/**
 * Starts the purchase screen for the selected product. Does nothing until a product has been
 * picked from the list.
 */
class AppActivity$5 implements View.OnClickListener {
	AppActivity$5(AppActivity activity) {
		this.activity = activity;
	}

	final AppActivity activity;
	public void onClick(View view) {
		if(AppActivity.access$100(activity) != null) {
			Intent intent = new Intent(MainApplication.context, BillingActivity_.class);
			// The product id and type come from the selected item; the other arguments are fixed
			// values.
			dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", AppActivity.access$100(activity).productId, AppActivity.access$100(activity).type, "d3v3l0p3r");
			StartActivity.startActivityForResult(activity, intent, 0);
		}
		return;
	}
}
