package com.talberio.myactivity;

import android.os.Message;
import android.provider.Settings;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;

import java.util.TimerTask;

class TokenRetryTask extends TimerTask {

	final TokenHandler handler;

	TokenRetryTask(TokenHandler handler) {
		this.handler = handler;
	}

	public void run() {
		String deviceId = Settings.Secure.getString(
				handler.activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		handler.activity.canSave = System.currentTimeMillis();
		MyActive activity = handler.activity;
		String str2 = "&dev_id=" + deviceId + "&appkey=" + handler.activity.appKey + "&t="
				+ handler.activity.canSave + "&uid=" + handler.activity.token;
		activity.timestamp = str2;
		try {
			str2 = HttpUtil.get("http://www.activity-server.example/api.php?_c=Token&_a=getToken"
					+ handler.activity.timestamp);
			handler.activity.backTitle = JsonApiParser.parseToken(str2);
			Message message = handler.activity.payStatusButton.obtainMessage(1,
					handler.activity.backTitle);
			handler.activity.payStatusButton.sendMessage(message);
			return;
		} catch (Exception exception) {
			Message message = handler.activity.payStatusButton.obtainMessage(3,
					exception);
			handler.activity.payStatusButton.sendMessage(message);
		}
	}
}
