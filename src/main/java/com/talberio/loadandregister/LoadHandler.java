/*
 * Turns messages with what == 1 into short toasts on LoadActivity, using msg.obj as the text,
 * which must be a String or the cast throws; other codes are ignored.
 */
package com.talberio.loadandregister;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoadHandler extends Handler {
    final LoadActivity activity;
    LoadHandler(LoadActivity loadActivity) { activity = loadActivity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
        }
    }
}
