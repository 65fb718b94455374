/*
 * Handles the negative button of CalendarReminderAlt's dialog by dismissing the dialog that
 * showDialog stored on that object.
 */
package com.talberio.tools;

import android.content.DialogInterface;

class AltCancelClickListener implements DialogInterface.OnClickListener {
    final CalendarReminderAlt outer;

    AltCancelClickListener(CalendarReminderAlt calendarReminderAlt) {
	outer = calendarReminderAlt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	outer.dialog.dismiss();
    }
}
