/*
 * Stores a new token in the PublishFragment and then starts the publish upload. With a non-empty
 * ticketList, it starts PostActiveCoverThread when an image path is set and PostActiveThread
 * otherwise. With no tickets, it shows a toast and stops. The no-ticket and failure paths make the
 * submit button clickable again, so the user can retry.
 */
package com.talberio.publish;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

/**
 * 
 * 函数：请求token码后开始发布
 * 
 */
class PublishTokenRequestCallback extends RequestCallBack<String> {
	final PublishFragment fragment;
	PublishTokenRequestCallback(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String token = responseInfo.result;
		Log.v("507","得到的token的值为"+token);
		fragment.token = JsonApiParser.parseToken(token);
		if(fragment.ticketList != null && fragment.ticketList.size() > 0)
		{
			// A null or empty imagePath means there is no cover image, so the post goes out on the
			// thread without the image upload.
			if (fragment.imagePath != null && !fragment.imagePath.equals(""))
			{
				fragment.new PostActiveCoverThread().start();
			} else
			{
				fragment.new PostActiveThread().start();
			}
		}
		else
		{
			Toast.makeText(fragment.getActivity(), "收费方式为空",
					Toast.LENGTH_SHORT).show();
			fragment.submitButton.setClickable(true);//按钮点击后可用
			fragment.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.submitButton.setClickable(true);//按钮点击后可用
		fragment.submitButton.setBackgroundResource(R.drawable.roundnessbutton);
		Toast.makeText(fragment.getActivity(), "网络忙，请重试", Toast.LENGTH_SHORT).show();
	}

}
