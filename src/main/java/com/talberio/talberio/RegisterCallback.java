/*
 * Implements b_2: when a is called, broadcasts a bare CALLBACK_RECEIVER_ACTION intent from the
 * application and logs it; the registrationId argument is not forwarded.
 */
package com.talberio.talberio;

import android.content.Intent;
import android.util.Log;

import com.umeng.message.b_2;

class RegisterCallback implements b_2 {

    final MyApplicationforYM mainApp;

    RegisterCallback(MyApplicationforYM mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void a(String registrationId) {
        Intent intent = new Intent(MyApplicationforYM.CALLBACK_RECEIVER_ACTION);
        mainApp.sendBroadcast(intent);
        Log.v("0702", "121行");
    }

}
