/*
 * Handles the asynchronous token response for MyActive. On success the parsed token goes into the
 * activity's token field; when it is non-null it is saved, and the fragment picked by type ("1"
 * add, "2" organization, "3" save) reloads its list. A failure does nothing, so the previous token
 * stays in place.
 */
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
		String result = responseInfo.result;
		activity.token = JsonApiParser.parseToken(result);
		Log.v("0625",
				"传给服务器的链接地址为http://www.activity-server.example/api.php?_c=Token&_a=getToken"
						+ activity.tokenParams);
		Log.v("0625", "token的返回值为" + (result == null ? "null" : "***"));
		// A null parse result skips both saving and the list refresh.
		if (activity.token != null) {
			MyActive.saveToken(activity, activity.token);
			Log.v("0625", "num=" + this.type.toString());
			if (this.type.equals("1"))
				activity.addFragment.refreshList();
			if (this.type.equals("2"))
				activity.organizationFragment.refreshList();
			if (this.type.equals("3"))
				activity.saveFragment.refreshList();
		}
	}
}
