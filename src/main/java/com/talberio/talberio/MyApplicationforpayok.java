/*
 * Keeps a process-wide list of activities under a lazily created singleton; MainActivity adds
 * itself here, so finishAll on this list also closes it.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class MyApplicationforpayok extends Application {

	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private static MyApplicationforpayok instance;

	public MyApplicationforpayok() {

	}

	/**
	 * Synchronized so that concurrent first calls still share one instance.
	 */
	public static synchronized MyApplicationforpayok getInstance() {
		if (instance == null) {
			instance = new MyApplicationforpayok();
		}
		return instance;
	}

	public void addActivity(Activity activity) {

		// No duplicate check; adding the same activity twice stores it twice.
		activities.add(activity);

	}

	public void finishAll() {
		int count = activities.size();
		for(int i=0;i<count;i++){
			activities.get(i).finish();
		}
	}
	
	
}
