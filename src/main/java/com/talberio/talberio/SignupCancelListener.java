/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the activity it holds
 * is left unchanged and stays open.
 */
package com.talberio.talberio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class SignupCancelListener implements OnClickListener {

    final Activity activity;

    public SignupCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
