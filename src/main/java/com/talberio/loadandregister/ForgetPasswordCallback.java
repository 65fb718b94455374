/*
 * Handles the server reply to a password-recovery request for ForgetPasswordActivity. An
 * unparseable reply or any code other than "0" shows a toast and stops there. Code "0" stores the
 * parsed uid on the activity and opens ChangePasswordActivity with that uid as the "id" extra.
 */
package com.talberio.loadandregister;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

import java.util.Map;

class ForgetPasswordCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ForgetPasswordActivity activity;
    ForgetPasswordCallback(ForgetPasswordActivity forgetPasswordActivity) { activity = forgetPasswordActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        Toast.makeText(activity, "网络错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        Log.v("0512", "找回密码页成功了");
        Map<?, ?> result = JsonApiParser.parseCodeMessage(responseInfo.result);
        // A null result means the body could not be parsed, so a generic network-error toast
        // replaces the server message.
        String message = result == null ? "网络错误，请重试" : (String) result.get("message");
        // The code is compared as the string "0" through equals, so only a String value "0" counts
        // as success.
        if (result == null || !"0".equals(result.get("code"))) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The uid is parsed from the raw body by the activity, not taken from the code/message
        // map.
        activity.uid = activity.parseUid(responseInfo.result);
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("id", activity.uid);
        activity.startActivity(intent);
    }
}
