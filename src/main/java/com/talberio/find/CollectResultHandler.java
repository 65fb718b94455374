/*
 * Runs on InfoActivity's main thread: what 1 stores the token produced by TokenThread, and what 2
 * reads the collect reply from CollectThread. A missing reply, an unparseable one, or one whose
 * code is not "0" counts as failure and re-enables the collect button.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

import java.util.HashMap;

/**
 * InfoActivity的Handler：what 1 token，what 2 收藏的返回结果
 */
class CollectResultHandler extends Handler {

	final InfoActivity activity;

	CollectResultHandler(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// CollectThread builds its URL from this field.
			activity.token = (String) msg.obj;
		} else if (msg.what == 2) {
			HashMap<String, String> result = msg.obj == null ? null
					: JsonApiParser.parseCodeMessage((String) msg.obj);
			if (result != null && "0".equals(result.get("code"))) {
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				// 收藏失败时允许再次收藏
				activity.canCollect = true;
				Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
