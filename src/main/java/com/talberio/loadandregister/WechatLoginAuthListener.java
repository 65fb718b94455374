/*
 * Shows the same toasts as WechatAuthListener, but its Bundle override hands a
 * WechatLoginDataListener to activity.shareService.a with the WEIXIN platform. That listener is
 * the one that starts the third-party login thread.
 */
package com.talberio.loadandregister;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class WechatLoginAuthListener implements SocializeListeners.UMAuthListener {
    final LoadActivity activity;
    WechatLoginAuthListener(LoadActivity loadActivity) {activity = loadActivity;}

    @Override
    public void b(com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(com.umeng.socialize.a.a_2 exception, com.umeng.socialize.bean.h platform) {
        // The exception and platform are logged before the toast, and a null prints as "null".
        Log.v("0608", "错误信息为" + exception + "SHARE_MEDIA=" + platform);
        Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Bundle value, com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
        activity.shareService.a(activity, com.umeng.socialize.bean.h.WEIXIN, new WechatLoginDataListener(this));
    }

    @Override
    public void a(com.umeng.socialize.bean.h platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
