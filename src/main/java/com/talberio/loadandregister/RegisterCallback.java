/*
 * Handles the registration reply for RegisterActivity, re-enabling the register button on every
 * outcome. A "0" code shows the server message with a login hint and finishes the activity.
 * Otherwise the exact missing-sessionId message becomes a timeout toast, and any other message is
 * shown after a failure prefix.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

class RegisterCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final RegisterActivity activity;
    RegisterCallback (RegisterActivity registerActivity) {activity = registerActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        Log.v("0609", "arg1=" + msg.toString());
        Toast.makeText(activity, "网络异常，请重试", Toast.LENGTH_SHORT).show();
        // The button is made clickable again on failure too, so the user can retry.
        activity.registerButton.setClickable(true);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        activity.registerButton.setClickable(true);
        String registerResult = responseInfo.result;
        Log.v("0609", "点击注册完之后的返回值" + registerResult);
        // The body is re-parsed for each lookup; a null map or a missing code throws here, because
        // equals is called on the value.
        String code = JsonApiParser.parseCodeMessage(registerResult).get("code");
        if (code.equals("0")) {
            Toast.makeText(activity, JsonApiParser.parseCodeMessage(registerResult).get("message") + "请输入账号密码登陆", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            String message = JsonApiParser.parseCodeMessage(registerResult).get("message");
            // The literal must match the server text exactly for the timeout toast to appear.
            if (message.equals("缺少sessionId")) {
                Toast.makeText(activity, "请求超时，注册失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "注册失败" + JsonApiParser.parseCodeMessage(registerResult).get("message"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
