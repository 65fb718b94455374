/*
 * Shows the result of submitting the edit form. What 1 or 3 carries reply text: code "0" calls
 * showSuccessAndExit, another code shows the server message, and an unparsable reply shows a plain
 * failure toast. What 2 shows a network toast.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

import java.util.HashMap;

/**
 * “修改活动”提交结果的处理回调：what 1带图提交、3不带图提交的返回，2网络错误或没有返回
 */
class ChangeInfoHandler extends Handler {

	final ChangeInfoOrganizationActivity activity;

	ChangeInfoHandler(ChangeInfoOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Re-enabled and restyled on every message, so any outcome allows another submit.
		activity.submitButton.setClickable(true);
		activity.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
		if (msg.what == 1 || msg.what == 3) {
			// Relies on obj being non-null for what 1 and 3, since toString is called on it.
			HashMap<String, String> map = JsonApiParser.parseCodeMessage(msg.obj.toString());
			if (map != null && map.get("code").equals("0")) {
				activity.showSuccessAndExit();
			} else if (map != null) {
				Toast.makeText(activity, "修改失败" + map.get("message"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
			}
		}
		if (msg.what == 2) {
			Toast.makeText(activity, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
