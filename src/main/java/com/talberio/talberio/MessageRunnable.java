/*
 * Runnable that PushMessageHandler posts to the main looper: it passes the captured a_2 message to
 * b on l.a(applicationContext), then logs the message's u field.
 */
package com.talberio.talberio;

import android.util.Log;

import com.umeng.message.a.a_2;

class MessageRunnable implements Runnable {

    final PushMessageHandler owner;
    private final a_2 msg;

    MessageRunnable(PushMessageHandler owner, a_2 msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        com.umeng.message.l.a(owner.mainApp.getApplicationContext()).b(msg);
        Log.v("0702", "54行msg.custom=" + msg.u);
    }

}
