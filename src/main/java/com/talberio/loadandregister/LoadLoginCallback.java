/*
 * Processes the login reply for LoadActivity. The body is parsed into a list of maps, and the
 * first entry holds the code and user fields. Code 0 copies uid, nick, email and gender onto the
 * activity and persists them with the credentials and profile fields through
 * LoadActivity.saveLoginInfo. It then reports the device token and opens MainActivity; any other
 * code shows a mismatch toast.
 */
package com.talberio.loadandregister;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.MainActivity;

class LoadLoginCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final LoadActivity activity;
    LoadLoginCallback(LoadActivity loadActivity) {activity = loadActivity;}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String result) {
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        Log.v("102", "2");
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        activity.resultList = JsonApiParser.parseUserLogin(responseInfo.result);
        // Assumes the parsed list has at least one entry; an empty list throws here.
        activity.userInfo = activity.resultList.get(0);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, so such a
        // reply reaches neither branch.
        int code = Integer.valueOf(activity.userInfo.get("code")).intValue();
        if (0 == code) {
            Toast.makeText(activity, "正在登陆，请稍后", Toast.LENGTH_SHORT).show();
            activity.uid = activity.userInfo.get("uid");
            activity.nick = activity.userInfo.get("nick");
            activity.email = activity.userInfo.get("email");
            activity.gender = activity.userInfo.get("gender");
            String in_money = activity.userInfo.get("in_money");
            String mobile_phone = activity.userInfo.get("mobile_phone");
            String name = activity.userInfo.get("name");
            String header = activity.userInfo.get("header");
            Log.v("0527", "197hang头像的图片为" + header);
            // Username and password come from the activity's own fields, and the last argument is
            // always an empty string.
            LoadActivity.saveLoginInfo(activity, activity.username, activity.password, activity.uid, activity.nick, activity.email, activity.gender, in_money, mobile_phone, name, header, "");
            Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
            // LoadActivity is not finished in this path, only MainActivity is started.
            activity.reportDeviceToken();
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "邮箱和密码不匹配，登陆失败", Toast.LENGTH_SHORT).show();
        }
    }
}
