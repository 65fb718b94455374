/*
 * Receives WeChat data through WechatAuthListener and only logs it. With status 200 and a non-null
 * map every entry is written to the debug log as key=value lines; otherwise the status is logged.
 * It sets no activity fields and starts no login.
 */
package com.talberio.loadandregister;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;

class WechatDataListener implements SocializeListeners.UMDataListener {
    final WechatAuthListener authListener;
    WechatDataListener(WechatAuthListener wechatAuthListener) { authListener = wechatAuthListener;}

    @Override
    public void b() {
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int status, Map<String, Object> info) {
        if ((status == 200) && (info != null)) {
            StringBuilder builder = new StringBuilder();
            Iterator iter = info.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // toString() throws if any map value is null.
                String value = info.get(key).toString();
                builder.append(key + "=" + value + "\r\n");
            }
            Log.d("TestData", builder.toString());
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
