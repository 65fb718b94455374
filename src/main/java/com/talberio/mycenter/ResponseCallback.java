/*
 * Callback for a string request made by MyInfomationActivity. On success it logs the body, reads
 * "message" from the code/message map that JsonApiParser builds, and toasts it. On failure it only
 * logs the error text.
 */
package com.talberio.mycenter;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

import java.util.HashMap;

class ResponseCallback extends RequestCallBack<String>{
	final MyInfomationActivity activity;
	
	ResponseCallback(MyInfomationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.v("0508", ""+msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.v("0618", ""+responseInfo.result);
		// This empty map is replaced immediately by the parser's result.
		HashMap<String, String> codeMessageMap = new HashMap<String, String>();
		codeMessageMap = JsonApiParser.parseCodeMessage(responseInfo.result);
		String message = codeMessageMap.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		
	}

}
