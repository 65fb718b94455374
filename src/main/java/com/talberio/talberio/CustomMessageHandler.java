/*
 * Subclass of w whose e callback turns an incoming a_2 message into a launch of MainActivity,
 * passing the message's u field as the "num" extra.
 */
package com.talberio.talberio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.a.a_2;
import com.umeng.message.w;

class CustomMessageHandler extends w {

    final MyApplicationforYM mainApp;

    CustomMessageHandler(MyApplicationforYM mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void e(Context context, a_2 msg) {
        Log.v("0702", "106行msg.custom=" + msg.u);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("num", msg.u);
        // The start goes through the application object rather than an Activity, and Android
        // requires NEW_TASK for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainApp.startActivity(intent);

    }
}
