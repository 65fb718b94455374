/*
 * Positive-button handler for the date-time dialog: copies the last formatted selection into the
 * target EditText.
 */
package com.talberio.message;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    private final EditText editText;
    final DateTimeDialog dateTimeDialog;

    ConfirmClickListener(DateTimeDialog datetimedialog, EditText edittext)
    {
        super();
        dateTimeDialog = datetimedialog;
        editText = edittext;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // selectedTime is already in yyyy-MM-dd HH:mm form, set by DateTimeDialog.onDateChanged.
        editText.setText(dateTimeDialog.selectedTime);
    }
}
