/*
 * Receives the splash's delayed message on the main thread and calls the matching SplashActivity
 * navigation for GO_MAIN or GO_GUIDE. Any other code only reaches the base Handler.
 */
package com.talberio.splash;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	// 接收消息
	@Override
	public void handleMessage(Message msg) {
		// 根据执行信息进行跳转页面
		switch (msg.what) {
		case SplashActivity.GO_MAIN:
			activity.goToMain();
			activity.finish();
			break;
		case SplashActivity.GO_GUIDE:
			activity.goToGuide();
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}

}
