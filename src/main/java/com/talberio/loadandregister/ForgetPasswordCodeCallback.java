package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

class ForgetPasswordCodeCallback extends com.lidroid.xutils.e.a.d<String> {
    final ForgetPasswordActivity activity;
    ForgetPasswordCodeCallback(ForgetPasswordActivity forgetPasswordActivity) {activity = forgetPasswordActivity;}

    @Override
    public void a(com.lidroid.xutils.d.c error, String result) {
        Toast.makeText(activity, "网络错误，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> responseInfo) {
        activity.sessionId = JsonApiParser.parseSessionId(responseInfo.a);
    }
}
