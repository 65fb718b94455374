/*
 * Keeps a process-wide list of activities under a lazily created singleton, so a flow can later
 * close every screen it recorded with one finishAll call.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class MyApplicationforpaycancel extends Application {

	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private static MyApplicationforpaycancel instance;

	public MyApplicationforpaycancel() {

	}

	/**
	 * Synchronized lazy creation: the first caller builds the instance, and every later call
	 * returns that same object.
	 */
	public static synchronized MyApplicationforpaycancel getInstance() {
		if (instance == null) {
			instance = new MyApplicationforpaycancel();
		}
		return instance;
	}

	public void addActivity(Activity activity) {

		// Entries are appended without a duplicate check, and finishAll walks them in insertion
		// order.
		activities.add(activity);

	}

	public void finishAll() {
		int count = activities.size();
		for(int i=0;i<count;i++){
			activities.get(i).finish();
		}
	}
	
	
}
