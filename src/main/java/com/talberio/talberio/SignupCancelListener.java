package com.talberio.talberio;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SignupCancelListener implements OnClickListener {

    final NewAActivity activity;

    SignupCancelListener(NewAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
