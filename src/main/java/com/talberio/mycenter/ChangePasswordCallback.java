/*
 * Handles the response to a password change request from ChangeMyPasswordMainActivity. On code "0"
 * it stores the pending password and closes the screen. Any other code, an unparsed body or a
 * network failure shows a message and makes the submit button clickable and blue again.
 */
package com.talberio.mycenter;

import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

import java.util.HashMap;

class ChangePasswordCallback extends RequestCallBack<String>{
	final ChangeMyPasswordMainActivity activity;

	ChangePasswordCallback(ChangeMyPasswordMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络错误，修改失败", Toast.LENGTH_SHORT).show();
		// Restoring clickability and color lets the user submit again.
		activity.submitButton.setClickable(true);
		activity.submitButton.setBackgroundColor(Color.rgb(30, 136, 229));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		HashMap<String, String> codeMessageMap = JsonApiParser.parseCodeMessage(responseInfo.result);
		// Success needs both a parsed body and code "0". The null check comes first so the get
		// cannot throw.
		if(codeMessageMap!=null && "0".equals(codeMessageMap.get("code"))){
			//保存新密码
			ChangeMyPasswordMainActivity.savePassword(activity, activity.pendingPassword);
			Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}else{
			// Shows the server's message when the body parsed, and a generic failure text
			// otherwise.
			Toast.makeText(activity, codeMessageMap==null ? "密码修改失败" : codeMessageMap.get("message"), Toast.LENGTH_SHORT).show();
			activity.submitButton.setClickable(true);
			activity.submitButton.setBackgroundColor(Color.rgb(30, 136, 229));
		}
	}
}
