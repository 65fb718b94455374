/*
 * Parses the token out of a successful response and stores it in the PublishFragment's token
 * field. A failed request does nothing, leaving the previous token in place.
 */
package com.talberio.publish;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

/**
 * 
 * 函数：请求一次token
 * 
 */
class PublishTokenCallback extends RequestCallBack<String> {
	final PublishFragment fragment;
	PublishTokenCallback(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String token = responseInfo.result;
		Log.v("507","得到的token的值为"+token);
		fragment.token = JsonApiParser.parseToken(token);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

}
