/*
 * Main-thread side of MyActive's token fetch. Code 1 saves a non-null token and loads the tabs,
 * code 2 schedules TokenRetryTask to run after ten seconds, and code 3 shows a busy-network toast.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Timer;

class TokenHandler extends Handler {

	final MyActive activity;

	TokenHandler(MyActive activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.token = ((String) msg.obj);
			if (activity.token != null) {
				MyActive.saveToken(activity, activity.token);
				activity.loadTabs();
			}
		}
		if (msg.what == 2) {
			new Timer().schedule(new TokenRetryTask(this), 10000L);
		}
		if (msg.what == 3) {
			Toast.makeText(activity, "网络忙，请重试", Toast.LENGTH_SHORT).show();
		}

	}
}
