/*
 * Handler that shows a short 收藏成功 toast over the given activity only for message code 2 and
 * ignores every other code.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CollectHandler extends Handler {
	final IaddActivity activity;


	CollectHandler(IaddActivity activity) {
        this.activity = activity;

    }

    public void handleMessage(Message msg)
    {
      if (msg.what == 2) {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
      }
    }
}
