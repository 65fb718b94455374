/*
 * Receives the reply to ForgetPasswordActivity's verification-code request. On success it stores
 * the session id parsed from the body on the activity; on HTTP failure it only shows a
 * network-error toast.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

class ForgetPasswordCodeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ForgetPasswordActivity activity;
    ForgetPasswordCodeCallback(ForgetPasswordActivity forgetPasswordActivity) {activity = forgetPasswordActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String result) {
        Toast.makeText(activity, "网络错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // The previous sessionId is always overwritten with whatever the parser returns, with no
        // check of the reply code.
        activity.sessionId = JsonApiParser.parseSessionId(responseInfo.result);
    }
}
