/*
 * Implements c_2: when a is called, broadcasts a bare CALLBACK_RECEIVER_ACTION intent from the
 * application and logs it; the registrationId argument is not forwarded.
 */
package com.talberio.talberio;

import android.content.Intent;
import android.util.Log;

import com.umeng.message.c_2;

class DeviceTokenCallback implements c_2 {

    final MyApplicationforYM mainApp;

    DeviceTokenCallback(MyApplicationforYM mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void a(String registrationId) {
        Intent intent = new Intent(MyApplicationforYM.CALLBACK_RECEIVER_ACTION);
        mainApp.sendBroadcast(intent);
        Log.v("0702", "134行");
    }

}
