/*
 * Stores the running Application in a static field during onCreate. getInstance returns null
 * before that.
 */
package com.talberio.tools;

import android.app.Application;

public class ContextUtils extends Application {

	private static ContextUtils instance;

	public static ContextUtils getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

	}

}
