/*
 * QQ authorization listener for LoadActivity that shows a toast for every callback. The Bundle
 * override records the "uid" value as thirdPartyId. It then passes a new QqDataListener, built on
 * this listener so it can reach the activity, to activity.shareService.a with the QQ platform.
 */
package com.talberio.loadandregister;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class QqAuthListener implements SocializeListeners.UMAuthListener {
    final LoadActivity activity;
    QqAuthListener(LoadActivity loadActivity) { activity = loadActivity;}

    @Override
    public void b(com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(com.umeng.socialize.a.a_2 exception, com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Bundle value, com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权完成,请稍等", Toast.LENGTH_SHORT).show();
        // value is read without a null check, so a null Bundle throws here.
        Log.v("0527", "" + value.get("uid"));
        // Concatenating with "" stores a missing uid as the string "null", not as null.
        activity.thirdPartyId = value.get("uid") + "";
        Log.v("0615", "qq登陆后的信息为" + value.toString());
        activity.shareService.a(activity, com.umeng.socialize.bean.h.QQ, new QqDataListener(this));
    }

    @Override
    public void a(com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
