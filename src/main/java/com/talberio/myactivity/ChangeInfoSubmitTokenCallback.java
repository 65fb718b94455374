/*
 * Second token step of submitting the edit form. It stores the parsed token on the activity, and
 * in preferences through saveNewToken when it is non-null. It then starts PostCoverPicThread if a
 * new cover path is set, or PostActiveThread if not. On a request failure it restores submitButton
 * and shows a toast.
 */
package com.talberio.myactivity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

/**
 * 函数：取token后提交修改（选了新封面时带图片提交）
 */
class ChangeInfoSubmitTokenCallback extends RequestCallBack<String> {
	final ChangeInfoOrganizationActivity activity;

	ChangeInfoSubmitTokenCallback(ChangeInfoOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.token = JsonApiParser.parseToken(responseInfo.result);
		if (activity.token != null) {
			ChangeInfoOrganizationActivity.saveNewToken(activity, activity.token);
		}
		// A null or empty imagePath means no new cover was picked, so the text-only thread runs.
		if (activity.imagePath != null && !activity.imagePath.equals("")) {
			activity.new PostCoverPicThread().start();
		} else {
			activity.new PostActiveThread().start();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// No post thread starts on this path, so the button is restored here.
		activity.submitButton.setClickable(true);
		activity.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
		Toast.makeText(activity, "网络忙，请重试", Toast.LENGTH_SHORT).show();
	}
}
