package com.garlalor.BricksBlitz;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * Hands the list and its view to the activity's list-filling helper when run.
 */
class AppActivity$8 implements Runnable {
	final ListView listView;
	final ArrayList list;

	AppActivity$8(AppActivity activity, ListView listView, ArrayList list) {
		this.activity = activity;
		this.listView = listView;
		this.list = list;
	}

	final AppActivity activity;
	public void run() {
		AppActivity.access$200(this.activity, this.listView, this.list);
	}
}
