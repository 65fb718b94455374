/*
 * Turns BaoMing_info's accept or reject reply into feedback on the handler's thread. For what 1 it
 * parses obj with parseCodeMessage. Code "0" shows a success toast and greys out and disables both
 * buttons, any other code shows the server's message, and no parsed map at all shows a
 * network-busy toast.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

import java.util.HashMap;

/**
 * 通过/拒绝报名的结果：what 1服务器的返回、2网络错误，arg1为所点按钮的id
 */
class AuditHandler extends Handler {

	final BaoMing_info activity;

	AuditHandler(BaoMing_info activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 1 carries reply text, so any other what leaves map null and reaches the last
		// branch.
		HashMap<String, String> map = msg.what == 1 ? JsonApiParser.parseCodeMessage((String) msg.obj) : null;
		if (map != null && map.get("code").equals("0")) {
			// arg1 picks the wording: R.id.tongguo gets the accept text and any other id gets the
			// reject text.
			Toast.makeText(activity, msg.arg1 == R.id.tongguo ? "操作成功" : "拒绝成功", Toast.LENGTH_SHORT).show();
			// Both buttons are disabled after any success, so this screen can decide an
			// application only once.
			activity.acceptButton.setClickable(false);
			activity.acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.graylight));
			activity.rejectButton.setClickable(false);
			activity.rejectButton.setBackgroundColor(activity.getResources().getColor(R.color.graylight));
		} else if (map != null) {
			Toast.makeText(activity, "操作失败" + map.get("message"), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "网络忙，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
