/*
 * Holds an activity and a progress dialog field, and posts dialog work to that activity's UI
 * thread as runnables.
 */
package com.alipay.sdk.j;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class a_2{
    ProgressDialog b;
    Activity a;

    public a_2(Activity activity){
        this.a = activity;
    }

    public final boolean a() {
        // False until some code assigns b, as nothing in this class sets it.
        return this.b != null && this.b.isShowing();
}

    public final void b() {
        a("", false, null);
    }

    private void a(String message){
        a(message, false, null);
    }

    public final void a(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        // runOnUiThread lets callers be on any thread, and on the UI thread the runnable runs at
        // once.
        Runnable showTask = new b(this, cancelable, cancelListener, message);
        this.a.runOnUiThread(showTask);
    }

    public final void c() {
        Runnable dismissTask = new c(this);
        this.a.runOnUiThread(dismissTask);
    }
}
