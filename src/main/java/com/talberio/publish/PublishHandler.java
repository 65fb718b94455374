/*
 * Updates the PublishFragment after a publish attempt, chosen by msg.what. Codes 1 and 3 carry the
 * server's response text: a code of "0" clears the form and opens InfoActivity for the new
 * activity id, and any other code shows a failure toast with the server message. Code 2 reports a
 * network failure. Each handled branch first makes the submit button clickable again, with its
 * normal background.
 */
package com.talberio.publish;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talberio.find.InfoActivity;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

import java.util.HashMap;

/**
 * “发布”处理回调
 * 
 * 
 */
class PublishHandler extends Handler {

	final PublishFragment fragment;

	PublishHandler(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The button is re-enabled before parsing, so the user can submit again whatever the
			// server answers.
			fragment.submitButton.setClickable(true);
			fragment.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
			HashMap<String, String> map = new HashMap<String, String>();
			String message = msg.obj.toString();
			map = JsonApiParser.parseCodeMessage(msg.obj.toString());
			if (map.get("code").equals("0")) {
				Toast.makeText(fragment.getActivity(), "发布成功",
						Toast.LENGTH_SHORT).show();
				Log.v("0610", "790行发布成功了");
				fragment.clearForm();
				Intent intent = new Intent(fragment.getActivity(), InfoActivity.class);
				// The id is parsed from the raw response text. When no id is found, the form is
				// still cleared, but no InfoActivity opens.
				String id = JsonApiParser.parseActivityId(message);
				Log.v("0610", "id="+id);
				if (id != null) {
					intent.putExtra("listforhttp", id);
					fragment.startActivity(intent);
				}
			} else if(map.get("message").equals("文件上传方式错误！")) {				
				Toast.makeText(fragment.getActivity(), "选择图片过大，无法上传",
						Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(fragment.getActivity(), "发布失败" + map.get("message"),
						Toast.LENGTH_SHORT).show();
			}
		}
		if (msg.what == 2) {
			fragment.submitButton.setClickable(true);
			fragment.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
			Toast.makeText(fragment.getActivity(), "网络出现问题，请重试", Toast.LENGTH_SHORT)
					.show();
		}
		// Same handling as code 1, without the special case for the upload-method message.
		if (msg.what == 3) {
			fragment.submitButton.setClickable(true);
			fragment.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
			HashMap<String, String> map = new HashMap<String, String>();
			map = JsonApiParser.parseCodeMessage(msg.obj.toString());
			String code = map.get("code");
			String str = msg.obj.toString();
			if (code.equals("0")) {
				Toast.makeText(fragment.getActivity(), "发布成功",
						Toast.LENGTH_SHORT).show();
				fragment.clearForm();
				Intent intent = new Intent(fragment.getActivity(), InfoActivity.class);
				String id = JsonApiParser.parseActivityId(str);
				Log.v("0610", "");
				if (id != null) {
					intent.putExtra("listforhttp", id);
					fragment.startActivity(intent);
				}
			} else {
				Toast.makeText(fragment.getActivity(), "发布失败" + map.get("message"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
