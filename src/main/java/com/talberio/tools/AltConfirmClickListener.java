/*
 * Handles the positive button of CalendarReminderAlt's dialog. It logs the chosen time, title and
 * place, gives its activity to the reminder object, then asks that object to insert an event at
 * its current formattedTime.
 */
package com.talberio.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

class AltConfirmClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final String title;
	private final String location;
    final CalendarReminderAlt outer;

    AltConfirmClickListener(CalendarReminderAlt calendarReminderAlt,
	    String title, String location, Activity activity) {
	outer = calendarReminderAlt;
	this.title = title;
	this.location = location;
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	Log.v("0615", "需要得到的信息为dateTime=" + outer.formattedTime + "title=" + title
		+ "place=" + location);
	// This is assigned first because insertCalendarEvent uses this activity for every content
	// resolver call.
	outer.activity = activity;
	outer.insertCalendarEvent(outer.formattedTime, title, location);
    }
}
