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
		case 1000:
			activity.goToMain();
			activity.finish();
			break;
		case 1001:
			activity.goToGuide();
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}

}
