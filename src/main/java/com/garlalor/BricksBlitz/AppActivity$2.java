package com.garlalor.BricksBlitz;

import android.view.View;
import android.widget.AdapterView;

import com.buongiorno.wrapper.billing.SkuDetail;

/**
 * Remembers the tapped item as the selected product, which later purchase and consume buttons
 * read.
 */
class AppActivity$2 implements AdapterView.OnItemClickListener {
	AppActivity$2(AppActivity activity) {
		this.activity = activity;
	}

	final AppActivity activity;
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setSelected(true);
		AppActivity.access$102(this.activity, (SkuDetail)parent.getItemAtPosition(position));
	}
}
