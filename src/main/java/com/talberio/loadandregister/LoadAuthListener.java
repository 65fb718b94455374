/*
 * Auth listener for LoadActivity in which only the Bundle override does anything. A Bundle with a
 * non-empty "uid" counts as success and calls activity.loginSinaAccount(); anything else shows a
 * failure toast. The other three overrides are empty.
 */
package com.talberio.loadandregister;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class LoadAuthListener implements SocializeListeners.UMAuthListener {
    final LoadActivity activity;
    LoadAuthListener(LoadActivity loadActivity) { activity = loadActivity;}

    @Override
    public void a(com.umeng.socialize.a.a_2 exception, com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void a(Bundle value, com.umeng.socialize.bean.h platform) {
        // A null Bundle, a missing uid and an empty uid all lead to the failure toast, because
        // TextUtils.isEmpty treats null as empty.
        if ((value != null) && (!TextUtils.isEmpty(value.getString("uid")))) {
            Toast.makeText(activity, "授权成功.", Toast.LENGTH_SHORT).show();
            activity.loginSinaAccount();
        } else {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void b(com.umeng.socialize.bean.h platform) {
    }
}
