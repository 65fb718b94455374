/*
 * Application that sets up push handling when the process starts. onCreate gets the i object for
 * this context and calls a(true) on it. It then hands that object one handler through a and three
 * more through b: PushMessageHandler, CustomMessageHandler, RegisterCallback and
 * DeviceTokenCallback. Each of these keeps this application so it can start activities, send
 * broadcasts or reach the main looper.
 */
package com.talberio.talberio;

import android.app.Application;

import com.umeng.message.b_2;
import com.umeng.message.c_2;

public class MyApplicationforYM extends Application {
    private static final String TAG = MyApplicationforYM.class.getName();
    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
    private com.umeng.message.i mPushAgent;

    /**
     * Static, so the callback instances stay reachable from anywhere once onCreate has run; they
     * are null before that.
     */
    public static b_2 registerCallback;
    public static c_2 deviceTokenCallback;

    @Override
    public void onCreate() {
        mPushAgent = com.umeng.message.i.a(this);
        mPushAgent.a(true);

        mPushAgent.a(new PushMessageHandler(MyApplicationforYM.this));

        mPushAgent.b(new CustomMessageHandler(MyApplicationforYM.this));

        registerCallback = new RegisterCallback(MyApplicationforYM.this);
        mPushAgent.b(registerCallback);

        deviceTokenCallback = new DeviceTokenCallback(MyApplicationforYM.this);
        mPushAgent.b(deviceTokenCallback);
    }
}
