/*
 * Handles the positive button of CalendarReminder's dialog. It gives the reminder its
 * FragmentActivity, then inserts an event at the reminder's current formattedTime with the title
 * and location captured at construction.
 */
package com.talberio.tools;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final FragmentActivity activity;
	private final String title;
	private final String location;
	final CalendarReminder outer;

	ConfirmClickListener(CalendarReminder calendarReminder,
			FragmentActivity activity, String title, String location) {
		outer = calendarReminder;
		this.activity = activity;
		this.title = title;
		this.location = location;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This has to precede the insert, which uses activity for its content resolver.
		outer.activity = activity;
		outer.insertCalendarEvent(outer.formattedTime, title, location);
	}
}
