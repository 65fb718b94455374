/*
 * Turns WeChat profile data into a third-party login through the owning WechatLoginAuthListener.
 * With status 200 and a non-null map it sets thirdPartyType to "weixin" and headerImage from
 * "headimgurl", then requires "unionid". Without it, a failure toast is shown and no thread
 * starts. With it, unionid and "nickname" become thirdPartyId and thirdPartyNick, and a
 * ThirdPartyLoginThread starts.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class WechatLoginDataListener implements SocializeListeners.UMDataListener {
    final WechatLoginAuthListener authListener;

    WechatLoginDataListener(WechatLoginAuthListener wechatLoginAuthListener) { authListener = wechatLoginAuthListener;}

    @Override
    public void b() {
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        if ((status == 200) && (info != null)) {
            StringBuilder builder = new StringBuilder();
            Set keys = info.keySet();
            authListener.activity.thirdPartyType = "weixin";
            // Runs before the unionid check, so type and headerImage are already changed when the
            // method returns early; an absent "headimgurl" throws.
            authListener.activity.headerImage = info.get("headimgurl").toString();
            if (info.get("unionid") == null) {
                Toast.makeText(authListener.activity, "登陆失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // unionid, not a per-app id, is what identifies the WeChat user to the login thread.
            authListener.activity.thirdPartyId = info.get("unionid").toString();
            authListener.activity.thirdPartyNick = info.get("nickname").toString();
            LoadActivity.ThirdPartyLoginThread wechatLogin = authListener.activity.new ThirdPartyLoginThread();
            wechatLogin.start();
            // Each value must be non-null or toString() throws after the thread has already
            // started.
            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                String key = (String)iter.next();
                String value = info.get(key).toString();
                builder.append(key + "=" + value + "\r\n");
            }
        }
        else {
            // The error branch only logs and shows no toast.
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
