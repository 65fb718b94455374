/*
 * Negative-button handler for the date-time dialog; it does nothing, and the AlertDialog closes
 * itself, leaving the target field unchanged.
 */
package com.talberio.message;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    final DateTimeDialog dateTimeDialog;

    CancelClickListener(DateTimeDialog datetimedialog)
    {
        super();
        dateTimeDialog = datetimedialog;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
