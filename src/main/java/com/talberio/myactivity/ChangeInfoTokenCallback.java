/*
 * First step of loading the edit form. It parses a token, saves it through saveNewToken and then
 * calls requestActiveData. A failed request shows a toast.
 */
package com.talberio.myactivity;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

/**
 * 函数：取token后请求活动原来的信息
 */
class ChangeInfoTokenCallback extends RequestCallBack<String> {
	final ChangeInfoOrganizationActivity activity;

	ChangeInfoTokenCallback(ChangeInfoOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		activity.token = JsonApiParser.parseToken(result);
		// Logs only whether a token arrived, never its value.
		Log.v("0708", "修改信息的token" + (activity.token == null ? "null" : "***"));
		// A null token ends the chain with no message, so the form stays empty.
		if (activity.token != null) {
			ChangeInfoOrganizationActivity.saveNewToken(activity, activity.token);
			activity.requestActiveData();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络忙，请重试", Toast.LENGTH_SHORT).show();
	}
}
