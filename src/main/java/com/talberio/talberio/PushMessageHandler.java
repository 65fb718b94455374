/*
 * Subclass of u. In c it moves handling of each a_2 message onto the main thread by posting a
 * MessageRunnable. In k it logs the message's A field and returns whatever the superclass builds.
 */
package com.talberio.talberio;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.umeng.message.a.a_2;
import com.umeng.message.u;

class PushMessageHandler extends u {

    final MyApplicationforYM mainApp;

    PushMessageHandler(MyApplicationforYM mainApp) {
        this.mainApp = mainApp;
    }

    @Override
    public void c(Context context, a_2 msg) {
        // Using the main looper lets the runnable run on the UI thread, whichever thread calls c.
        new Handler(mainApp.getMainLooper()).post(new MessageRunnable(this,
                msg));
    }

    @Override
    public Notification k(Context context, a_2 msg) {

        switch (msg.A) {
            case 1:
                Log.v("0702", "63行msg.builder_id=" + msg.A);
                break;

            default:
                break;
        }
        Log.v("0702", "89行msg.builder_id=" + msg.A);
        // The Notification is never changed here; the case-1 branch above only adds a log line.
        return super.k(context, msg);

    }

}
