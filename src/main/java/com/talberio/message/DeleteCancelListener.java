/*
 * Negative-button handler for the delete-message dialog; it only dismisses the dialog, so the
 * message list is left untouched.
 */
package com.talberio.message;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
    final ItemLongClickListener longClickListener;

    DeleteCancelListener(ItemLongClickListener itemlongclicklistener) {
        super();
        longClickListener = itemlongclicklistener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
