package com.talberio.myactivity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

class TokenCallback extends RequestCallBack<String> {
	private final String type;
	final MyActive activity;

	TokenCallback(MyActive activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFailure(HttpException error,
				  String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String str = responseInfo.result;
		activity.backTitle = JsonApiParser.parseToken(str);
		Log.v("0625",
				"传给服务器的链接地址为http://www.activity-server.example/api.php?_c=Token&_a=getToken"
						+ activity.timestamp);
		Log.v("0625", "token的返回值为" + (str == null ? "null" : "***"));
		if (activity.backTitle != null) {
			MyActive.saveToken(activity, activity.backTitle);
			Log.v("0625", "num=" + this.type.toString());
			if (this.type.equals("1"))
				activity.handler.refreshList();
			if (this.type.equals("2"))
				activity.unusedIntent.refreshList();
			if (this.type.equals("3"))
				activity.params.refreshList();
		}
	}
}
