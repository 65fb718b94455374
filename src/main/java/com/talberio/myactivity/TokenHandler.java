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
			activity.backTitle = ((String) msg.obj);
			if (activity.backTitle != null) {
				MyActive.saveToken(activity, activity.backTitle);
				activity.loadToken();
			}
		}
		if (msg.what == 2) {
			new Timer().schedule(new TokenRetryTask(this), 10000L);
		}
		if (msg.what == 3) {
			Toast.makeText(activity, "网络忙，请重试", 0).show();
		}

	}
}
