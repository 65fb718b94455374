/*
 * Adds a trip to the device calendar through the CalendarContract content provider. onCreate fills
 * the views from intent extras for the start and end date and hour, the place and the theme. The
 * confirm click first runs insertCalendar, which creates this app's own calendar row once. It then
 * runs insertReminder, which looks up that calendar, parses the shown texts into epoch
 * milliseconds, inserts an event and attaches a reminder ten minutes before it. The text views are
 * the only carrier of the trip data between onCreate and insertReminder, so the event holds
 * whatever text the intent supplied.
 */
package com.talberio.find;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.talberio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RemindActivity extends Activity implements View.OnClickListener {
	private Button sureButton;// 添加日程按钮
	private TextView beginHourView;
	private TextView endHourView;
	private TextView beginDateView;
	private TextView endDateView;
	private TextView placeView;
	private TextView themeView;
	private Date beginDate;
	private Date endDate;
	private ImageView backImg;// actionbar标题栏的返回按钮
	/**
	 * Raw provider URIs used by insertReminder; insertCalendar uses Calendars.CONTENT_URI, which
	 * names the same calendars table as calendarsUri.
	 */
	private static String calendarsUri = "content://com.android.calendar/calendars";
	private static String eventsUri = "content://com.android.calendar/events";
	private static String remindersUri = "content://com.android.calendar/reminders";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remindme_);
		ActionBar actionBar = getActionBar();
		// Only the custom view is displayed, so the inflated title layout, with its back image,
		// takes the place of the standard title and home icon.
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.title_remindactivity, null);
		actionBar.setCustomView(actionBarView);
		backImg = (ImageView) actionBarView.findViewById(R.id.back_img_title_remindactivity);
		backImg.setOnClickListener(this);
		Intent intent = getIntent();
		beginHourView = (TextView) findViewById(R.id.begintimehour_activity_remindme);
		endHourView = (TextView) findViewById(R.id.endtimehour_activity_remindme);
		beginDateView = (TextView) findViewById(R.id.begindata_activity_remindme);
		endDateView = (TextView) findViewById(R.id.enddata_activity_remindme);
		placeView = (TextView) findViewById(R.id.place_activity_remindme);
		themeView = (TextView) findViewById(R.id.theme_activity_remindme);
		// Extras are shown as received, and a missing one leaves the view empty. insertReminder
		// later parses these texts, so the dates must look like "yyyy-MM-dd" and the hours like
		// "HH:mm".
		beginHourView.setText(intent.getStringExtra("starttime"));
		endHourView.setText(intent.getStringExtra("endtime"));
		beginDateView.setText(intent.getStringExtra("startdata"));
		endDateView.setText(intent.getStringExtra("enddata"));
		placeView.setText(intent.getStringExtra("place"));
		themeView.setText(intent.getStringExtra("theme"));
		sureButton = (Button) findViewById(R.id.sure_activity_remindme);
		sureButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_activity_remindme:
			// 采用的方式是直接添加进系统日程表，这样手机系统自己就有日程提醒
			insertCalendar();
			insertReminder();
			break;
		case R.id.back_img_title_remindactivity:
			finish();
			break;
		}

	}

	private void insertCalendar() {
		// 创建一个日历表，用来存放日历提醒
		TimeZone tz = TimeZone.getDefault();
		ContentValues value = new ContentValues();
		value.put(Calendars.NAME, "yy");
		value.put(Calendars.ACCOUNT_NAME, "tripnote");
		value.put(Calendars.ACCOUNT_TYPE, "com.talberio.talberio");
		value.put(Calendars.CALENDAR_DISPLAY_NAME, "tripnote");
		value.put(Calendars.VISIBLE, 1);
		value.put(Calendars.CALENDAR_COLOR, -9206951);
		value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
		value.put(Calendars.SYNC_EVENTS, 1);
		value.put(Calendars.CALENDAR_TIME_ZONE, tz.getID());
		value.put(Calendars.OWNER_ACCOUNT, "service@tripnote.example");
		value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

		// 已有本应用的日历时不再添加
		Cursor calendars = getContentResolver().query(Calendars.CONTENT_URI, null,
				Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
				new String[] { value.getAsString(Calendars.ACCOUNT_NAME),
						value.getAsString(Calendars.ACCOUNT_TYPE) }, null);
		// Querying by account name and type keeps repeated confirm presses from adding a second
		// calendar; a count of one or more ends the method.
		boolean exists = calendars.getCount() > 0;
		calendars.close();
		if (exists) {
			return;
		}

		Uri calendarUri = Calendars.CONTENT_URI;
		// The provider accepts calendar inserts only from a sync adapter, so the URI carries
		// caller_is_syncadapter=true together with account parameters; without them the insert is
		// rejected.
		calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(Calendars.ACCOUNT_NAME, "mygmailaddress@gmail.com")
				.appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.talberio.talberio").build();
		Log.v("Aa", "calendaruri=" + calendarUri.toString());
		Log.v("Aa", "values=" + value.toString());
		// The returned URI is not kept; insertReminder finds the calendar again by querying for
		// it.
		getContentResolver().insert(calendarUri, value);
		Log.v("Aa", "添加完成");
	}

	/**
	 * 插入日历表，也就是在系统内建的日程表当中插入一个项目
	 */
	private void insertReminder() {
		// get calendars
		String calId = "";
		Cursor userCursor;
		// The app's own calendar is the target. With no rows, calId stays empty.
		userCursor = getContentResolver().query(Uri.parse(calendarsUri), null,
				Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
				new String[] { "tripnote", "com.talberio.talberio" }, null);
		// When several calendars match, the last row's id is used.
		if (userCursor.getCount() > 0) {
			userCursor.moveToLast();
			calId = userCursor.getString(userCursor.getColumnIndex(Calendars._ID));
		}
		userCursor.close();
		ContentValues event = new ContentValues();
		event.put(Events.TITLE, "行程提醒");
		event.put(Events.DESCRIPTION, themeView.getText().toString());
		// 插入账户id
		event.put(Events.CALENDAR_ID, calId);
		System.out.println("calId: " + calId);
		event.put(Events.EVENT_LOCATION, placeView.getText().toString());
		Calendar.getInstance();
		// The pattern fits the strings built below: date "2014-07-11" and hour "15:00" become
		// "2014-07-11 15:00:00".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = beginDateView.getText().toString() + " " + beginHourView.getText().toString() + ":00";
		Log.v("Aa", "time=" + time.toString());
		String endTime = endDateView.getText().toString() + " " + endHourView.getText().toString() + ":00";
		Log.v("Aa", "endtime=" + endTime.toString());

		// On a parse failure the user is told and no event is added.
		try {
			// The parser uses the device's default time zone, so start and end are epoch
			// milliseconds for that zone's wall-clock time. The event's own zone is set to a fixed
			// value further down.
			beginDate = simpleDateFormat.parse(time);
			endDate = simpleDateFormat.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(RemindActivity.this, "日期或时间格式不正确", Toast.LENGTH_LONG).show();
			return;
		}
		// 获取提醒的开始时间戳
		long start = beginDate.getTime();
		// 获取结束时间戳
		long end = endDate.getTime();
		// 提醒的开始时间
		event.put(Events.DTSTART, start);
		// 提醒的结束时间
		event.put(Events.DTEND, end);
		// 设置有提醒
		event.put(Events.HAS_ALARM, 1);
		// 设置时区，没有时区会报错
		event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");
		Uri newEvent;
		// 插入日历
		newEvent = getContentResolver().insert(Uri.parse(eventsUri), event);
		// The new event's id is the last path segment of the returned URI; for example,
		// ".../events/57" gives 57. The reminder row is tied to the event through event_id.
		long id = Long.parseLong(newEvent.getLastPathSegment());
		ContentValues values = new ContentValues();
		values.put("event_id", id);
		// 提前多长时间提醒事件 我这里是设置提前10分钟
		values.put(Reminders.MINUTES, 10);
		// 插入提醒
		getContentResolver().insert(Uri.parse(remindersUri), values);
		// This message appears only after the parse succeeded and both inserts returned.
		Toast.makeText(RemindActivity.this, "已设置提醒", Toast.LENGTH_LONG).show();
	}
}
