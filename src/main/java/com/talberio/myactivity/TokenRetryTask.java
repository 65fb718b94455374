/*
 * Runs on a Timer thread to request a new token. It rebuilds MyActive's tokenParams from
 * ANDROID_ID, appKey, a fresh timestamp and uid, fetches and parses the token, and posts it to the
 * activity's tokenHandler as code 1. If anything throws, it posts code 3 with the exception
 * instead.
 */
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
		handler.activity.tokenTime = System.currentTimeMillis();
		handler.activity.tokenParams = "&dev_id=" + deviceId + "&appkey=" + handler.activity.appKey + "&t="
				+ handler.activity.tokenTime + "&uid=" + handler.activity.uid;
		try {
			String result = HttpUtil.get("http://www.activity-server.example/api.php?_c=Token&_a=getToken"
					+ handler.activity.tokenParams);
			handler.activity.token = JsonApiParser.parseToken(result);
			// A null token is still posted as code 1, and TokenHandler then skips saving it and
			// loading the tabs.
			Message message = handler.activity.tokenHandler.obtainMessage(1,
					handler.activity.token);
			handler.activity.tokenHandler.sendMessage(message);
			return;
		} catch (Exception exception) {
			Message message = handler.activity.tokenHandler.obtainMessage(3,
					exception);
			handler.activity.tokenHandler.sendMessage(message);
		}
	}
}
