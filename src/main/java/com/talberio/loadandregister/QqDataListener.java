/*
 * Consumes QQ profile data through the owning QqAuthListener. With status 200 and a non-null map
 * it sets thirdPartyType to "qq" and copies "profile_image_url" and "screen_name" into headerImage
 * and thirdPartyNick. It then starts a LoadActivity.ThirdPartyLoginThread, after thirdPartyId was
 * already set by QqAuthListener. Any other status is only logged.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class QqDataListener implements SocializeListeners.UMDataListener {
    final QqAuthListener authListener;
    QqDataListener(QqAuthListener qqAuthListener) {authListener = qqAuthListener;}

    @Override
    public void b() {
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        if ((status == 200) && (info != null)) {
            StringBuilder builder = new StringBuilder();
            Set<String> keys = info.keySet();
            authListener.activity.thirdPartyType = "qq";
            // toString() on an absent key throws NullPointerException, so both keys must be
            // present before the thread is started.
            authListener.activity.headerImage = info.get("profile_image_url").toString();
            authListener.activity.thirdPartyNick = info.get("screen_name").toString();
            // ThirdPartyLoginThread is an inner class, so it is created through the activity
            // instance.
            LoadActivity.ThirdPartyLoginThread qqAuth = authListener.activity.new ThirdPartyLoginThread();
            qqAuth.start();
            Log.v("0527", "qq第三方登陆后传递的数据为" + "tid=" + authListener.activity.thirdPartyId + "theader_img=" + info.get("profile_image_url").toString() + "tnick="
                    + info.get("screen_name").toString() + "ttype=" + authListener.activity.thirdPartyType);
            // The key=value dump runs after the thread has started and only feeds the debug log; a
            // null value in the map throws here.
            for (String key: keys) {
                String value = info.get(key).toString();
                builder.append(key + "=" + value + "\r\n");
            }
            Log.d("TestData", builder.toString());
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
