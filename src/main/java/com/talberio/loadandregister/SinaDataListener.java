/*
 * Takes Sina profile data for LoadActivity, which it is given directly. On status 200 with a
 * non-null map it copies "uid", "profile_image_url" and "screen_name" into thirdPartyId,
 * headerImage and thirdPartyNick. It then sets thirdPartyType to "sina" and starts a
 * ThirdPartyLoginThread; otherwise it logs the status and shows a login-failure toast. Unlike the
 * QQ path, the id comes from this data map rather than from an auth Bundle.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class SinaDataListener implements SocializeListeners.UMDataListener {
    final LoadActivity activity;
    SinaDataListener(LoadActivity loadActivity) { activity = loadActivity;}

    @Override
    public void b() {
        Toast.makeText(activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        StringBuilder builder = new StringBuilder();
        if ((status == 200) && (info != null)) {
            Set<String> keys = info.keySet();
            Iterator iter = keys.iterator();
            String key = null;
            Log.v("text1", info.toString());
            Log.v("0526", "3333333333333+" + info.get("uid"));
            // Each toString() on an absent key throws NullPointerException, so all three keys must
            // be present.
            activity.thirdPartyId = info.get("uid").toString();
            Log.v("0526", "tid=" + activity.thirdPartyId + "theader_img=" + info.get("profile_image_url").toString() + "tnick=" + info.get("screen_name").toString());
            activity.thirdPartyType = "sina";
            activity.headerImage = info.get("profile_image_url").toString();
            activity.thirdPartyNick = info.get("screen_name").toString();
            // All four fields are assigned before start(), so the thread sees this login's values.
            LoadActivity.ThirdPartyLoginThread sinaLogin = activity.new ThirdPartyLoginThread();
            sinaLogin.start();
            // The loop only builds a debug dump after the thread has started, and any null value
            // throws here.
            while (iter.hasNext()) {
                key = (String) iter.next();
                String value = info.get(key).toString();
                builder.append(key + "=" + value + "\r\n");
            }
            Log.d("TestData", builder.toString());
        } else {
            Log.d("TestData", "发生错误：" + status);
            Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
        }
    }
}
