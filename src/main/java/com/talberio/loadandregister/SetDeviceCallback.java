/*
 * Completes the device-token report for LoadActivity. On success it logs uid, token and reply,
 * starts MainActivity and finishes LoadActivity. A failure does nothing, leaving the user on
 * LoadActivity.
 */
package com.talberio.loadandregister;

import android.content.Intent;
import android.util.Log;

import com.talberio.talberio.MainActivity;

class SetDeviceCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final LoadActivity activity;
    SetDeviceCallback(LoadActivity loadActivity) {activity = loadActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // This log line only echoes uid and deviceToken; nothing in this method sends a request.
        Log.v("0516", "发送的信息为http://www.learnsite.example/apiv3.php?_c=UserApi&_a=setUidDevid&uid=" + activity.uid + "&dev_id=" + activity.deviceToken);
        Log.v("0516", "发送token后返回的值为" + responseInfo.result);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
