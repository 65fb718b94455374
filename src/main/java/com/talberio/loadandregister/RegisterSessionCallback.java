/*
 * Receives the session-id reply for RegisterActivity. Success stores the parsed session id on the
 * activity, and failure logs the error and shows a network-error toast.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

class RegisterSessionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final RegisterActivity activity;
    RegisterSessionCallback(RegisterActivity registerActivity) { activity = registerActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // msg.toString() dereferences msg, so a null message throws here.
        Log.v("0629", "申请sessionid失败了" + "arg1=" + msg.toString() + "arg0=" + error);
        Toast.makeText(activity, "网络错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // Overwritten on every success, with no check of the reply code.
        activity.sessionId = JsonApiParser.parseSessionId(responseInfo.result);
        Log.v("0629", "点击发送验证码之后返回了信息");
    }
}
