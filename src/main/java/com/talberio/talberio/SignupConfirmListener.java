/*
 * Confirm-button listener for the sign-up dialog. It reads the activity id from the host
 * activity's launching intent and opens OrdermessagePhoneActivity with that id.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.talberio.find.OrdermessagePhoneActivity;

// 当点击确定按钮时报名一个的活动
public class SignupConfirmListener implements OnClickListener {

    final Activity activity;

    public SignupConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 此处进行页面跳转至填写页面
        // 获得上个页面传来的活动id
        Intent intent = activity.getIntent();
        // NewAActivity传来的是"id"，InfoActivity传来的是"listforhttp"
        String numID = intent.hasExtra("id") ? intent.getStringExtra("id") : intent.getStringExtra("listforhttp");
        Intent intent2 = new Intent(activity, OrdermessagePhoneActivity.class);
        // If the launching intent had neither extra, numID is null and huodongid is sent as null.
        intent2.putExtra("huodongid", numID);
        activity.startActivity(intent2);
    }
}
