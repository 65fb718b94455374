/*
 * Handles the negative button of CalendarReminder's dialog by dismissing the dialog that
 * showDialog stored on the reminder object.
 */
package com.talberio.tools;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final CalendarReminder outer;

	CancelClickListener(CalendarReminder calendarReminder) {
		outer = calendarReminder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.dialog.dismiss();
	}
}
