/*
 * Keeps a process-wide list of activities under a lazily created singleton; finishAll calls
 * finish() on each recorded activity in insertion order.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class MyApplicationforpayokToiadd extends Application {

	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private static MyApplicationforpayokToiadd instance;

	public MyApplicationforpayokToiadd() {

	}

	/**
	 * Synchronized lazy creation, so every caller gets the same instance and the same list.
	 */
	public static synchronized MyApplicationforpayokToiadd getInstance() {
		if (instance == null) {
			instance = new MyApplicationforpayokToiadd();
		}
		return instance;
	}

	public void addActivity(Activity activity) {

		// Appends without a duplicate check, so re-adding an activity keeps two entries.
		activities.add(activity);

	}

	public void finishAll() {
		int count = activities.size();
		for(int i=0;i<count;i++){
			activities.get(i).finish();
		}
	}
	
	
}
