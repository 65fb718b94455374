/*
 * Receives the token request for MyInfomationActivity. On success it stores the parsed token on
 * the activity and calls uploadAvatar, so on this path the upload follows the token. On failure it
 * does nothing and starts no upload.
 */
package com.talberio.mycenter;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

class TokenCallback extends RequestCallBack<String>{
	final MyInfomationActivity activity;
	TokenCallback(MyInfomationActivity activity){
		this.activity =activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String tokenJson = responseInfo.result;
		Log.v("507", "得到的token的值为"+tokenJson);
		activity.token = JsonApiParser.parseToken(tokenJson);
		activity.uploadAvatar();
	}

	
	
}
