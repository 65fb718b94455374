/*
 * Application subclass that also acts as a process-wide list of activities: screens add
 * themselves, and finishAll calls finish() on each in the order they were added.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class MyApplication extends Application {

	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private static MyApplication instance;

	public MyApplication() {

	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {

		// No duplicate check: an activity added twice is stored twice and finished twice.
		activities.add(activity);

	}

	public void finishAll() {
		int count = activities.size();
		for (int i = 0; i < count; i++) {
			activities.get(i).finish();
		}
	}

}
