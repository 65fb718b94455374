package com.talberio.loadandregister;

import android.content.Intent;
import android.util.Log;

import com.talberio.talberio.MainActivity;

class SetDeviceCallback extends com.lidroid.xutils.e.a.d<String> {
    final LoadActivity activity;
    SetDeviceCallback(LoadActivity loadActivity) {activity = loadActivity;}

    @Override
    public void a(com.lidroid.xutils.d.c error, String msg) {
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> responseInfo) {
        Log.v("0516", "发送的信息为http://www.learnsite.example/apiv3.php?_c=UserApi&_a=setUidDevid&uid=" + activity.uid + "&dev_id=" + activity.deviceToken);
        Log.v("0516", "发送token后返回的值为" + responseInfo.a);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
