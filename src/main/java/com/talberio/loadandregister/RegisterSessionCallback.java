package com.talberio.loadandregister;

import android.util.Log;

import com.talberio.tools.JsonApiParser;

class RegisterSessionCallback extends com.lidroid.xutils.e.a.d<String> {
    final RegisterActivity activity;
    RegisterSessionCallback(RegisterActivity registerActivity) { activity = registerActivity;}

    @Override
    public void a(com.lidroid.xutils.d.c error, String msg) {
        Log.v("0629", "申请sessionid失败了" + "arg1=" + msg.toString() + "arg0=" + error);
    }

    @Override
    public void a (com.lidroid.xutils.e.e<String> responseInfo) {
        String result = responseInfo.a;
        activity.sessionId = JsonApiParser.parseSessionId(result);
        Log.v("0629", "点击发送验证码之后返回了信息");
    }
}
