/*
 * Shows a dialog with date and time pickers, keeps the dialog title and formattedTime in step with
 * the chosen moment, and on confirm writes a calendar event with an alarm reminder through the
 * calendar content provider. showDialog builds the pickers, seeds them through initPickers and
 * parseDateTime, and registers this object as their listener. ConfirmClickListener sets activity
 * and then calls insertCalendarEvent. That method makes sure the app's calendar exists, derives
 * endDateTime one minute after the start, and passes on to addEventWithReminder. The dialog,
 * activity, formattedTime and endDateTime fields carry state between these steps and the two
 * listener classes.
 */
package com.talberio.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talberio.talberio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 添加提醒到日历功能
 * 
 */
@TargetApi(14)
public class CalendarReminder implements DatePicker.OnDateChangedListener,
	TimePicker.OnTimeChangedListener {
    private String initialDateTime;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Holds the chosen moment as "yyyy-MM-dd HH:mm". It is rewritten on every picker change, and
     * ConfirmClickListener reads it as the event start.
     */
    String formattedTime;
    /**
     * Supplies the content resolver and the toast context for the insert methods. It stays null
     * until ConfirmClickListener assigns it, so it must be set before insertCalendarEvent runs.
     */
    FragmentActivity activity;
    private Activity hostActivity;
    /**
     * onDateChanged retitles this dialog and CancelClickListener dismisses it, so both depend on
     * showDialog having run.
     */
    AlertDialog dialog;
    /**
     * insertCalendarEvent writes this end time, and addEventWithReminder parses it right after for
     * DTEND.
     */
    private String endDateTime;

    private static String CALENDARS_URI = "content://com.android.calendar/calendars";

    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private Date startDate;
    private Date endDate;

    public CalendarReminder(Activity hostActivity, String initialDateTime) {
	this.hostActivity = hostActivity;
	this.initialDateTime = initialDateTime;
    }

    /**
     * Seeds both pickers from initialDateTime when it is non-empty, otherwise from the current
     * time. init also registers this object as the date listener. In the empty case
     * initialDateTime becomes a dash-joined string built from the Calendar fields. That string
     * serves only as the dialog's first title.
     */
    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
	Calendar calendar = Calendar.getInstance();

	if (this.initialDateTime != null
		&& !"".equals(this.initialDateTime)) {// 初始化时间有值
	    calendar = parseDateTime(this.initialDateTime);
	} else {
	    initialDateTime = calendar.get(Calendar.YEAR) + "-"
		    + calendar.get(Calendar.MONTH) + "-"
		    + calendar.get(Calendar.DAY_OF_MONTH) + "-"
		    + calendar.get(Calendar.HOUR_OF_DAY) + ":"
		    + calendar.get(Calendar.MINUTE);
	}

	datePicker.init(calendar.get(Calendar.YEAR),
		calendar.get(Calendar.MONTH),
		calendar.get(Calendar.DAY_OF_MONTH), this);

	timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
	timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

    }

    /**
     * 弹出日期时间选择框方法
     * 
     * @return 显示中的对话框
     */
    public AlertDialog showDialog(Button alarmButton, final String title,
	    final String place, final FragmentActivity activity) {

	// The layout is inflated through hostActivity. The activity argument is used only to reach
	// ConfirmClickListener for the later inserts.
	LinearLayout dateTimeLayout = (LinearLayout) hostActivity
		.getLayoutInflater().inflate(R.layout.common_datetime, null);
	datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
	timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
	timePicker.setIs24HourView(true);
	initPickers(datePicker, timePicker);
	timePicker.setIs24HourView(true);
	// The time listener is attached only after initPickers has set hour and minute. This keeps
	// those setters from reaching onDateChanged while dialog is still null.
	timePicker.setOnTimeChangedListener(this);

	dialog = new AlertDialog.Builder(hostActivity).setTitle(initialDateTime)
		.setView(dateTimeLayout)
		.setPositiveButton("设置", new ConfirmClickListener(this, activity, title, place))
		.setNegativeButton("取消", new CancelClickListener(this)).show();

	// The arguments are ignored because onDateChanged reads the pickers directly. The call
	// replaces the provisional title and fills formattedTime, so confirming without touching the
	// pickers still yields a start time. It has to come after show(), because dialog is null until
	// the builder returns.
	onDateChanged(null, 0, 0, 0);
	return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
	    int dayOfMonth) {
	// 获得日历实例
	Calendar calendar = Calendar.getInstance();

	// The moment is built from the pickers rather than from the callback arguments, which is why
	// callers can pass null and zeros. Seconds stay at the current time's value, but the pattern
	// drops them. For example, 13 Dec 2013 at 17:45 formats as "2013-12-13 17:45".
	calendar.set(datePicker.getYear(), datePicker.getMonth(),
		datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
		timePicker.getCurrentMinute());

	formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar
		.getTime());
	dialog.setTitle(formattedTime);
    }

    /**
     * Reads text such as "2013年12月13日 17:45". Splitting at 日 gives "2013年12月13" and " 17:45".
     * Splitting at 年, 月 and the colon then yields 2013, 12, 13, 17 and 45. The month is stored as
     * 11 because Calendar months start at zero. If any marker is missing, that part is empty and
     * Integer.valueOf throws NumberFormatException.
     */
    private Calendar parseDateTime(final String dateTime) {
	Calendar calendar = Calendar.getInstance();
	String date = substringAround(dateTime, "日", "index", "front");
	String time = substringAround(dateTime, "日", "index", "back");
	String year = substringAround(date, "年", "index", "front");
	String monthDay = substringAround(date, "年", "index", "back");
	String month = substringAround(monthDay, "月", "index", "front");
	String day = substringAround(monthDay, "月", "index", "back");
	String hour = substringAround(time, ":", "index", "front");
	String minute = substringAround(time, ":", "index", "back");
	calendar.set(Integer.valueOf(year.trim()),
		Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()),
		Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
	return calendar;
    }

    /**
     * When type is "index" this uses the first match of key, otherwise the last match. It returns
     * the text before the match when around is "front", otherwise the text after it, and returns
     * "" when key is absent. The after-part starts one character past the match, so key is
     * expected to be a single character. For example, ("17:45", ":", "index", "front") gives "17".
     */
    public static String substringAround(String srcString, String key,
	    String type, String around) {
	String result = "";
	int index;
	if (type.equalsIgnoreCase("index")) {
	    index = srcString.indexOf(key); // 查找标签位置
	} else {
	    index = srcString.lastIndexOf(key); // 查找标签位置
	}

	if (around.equalsIgnoreCase("front")) {
	    if (index != -1)
		result = srcString.substring(0, index); // 截取标签前
	} else {
	    if (index != -1)
		result = srcString.substring(index + 1, srcString.length()); // 截取标签后
	}

	return result;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm". Without a space, ary[1] throws ArrayIndexOutOfBoundsException.
     * Every call first makes sure the app's calendar row is there.
     */
    final void insertCalendarEvent(String dateTimeString, String title,
	    String place) {
	// 没有本应用的日历时先创建一个
	insertCalendar();
	Log.v("0615", "开始插入日历项");

	String[] ary = dateTimeString.split("\\ "); // 例如 2013-12-13 13:15
	// ary[0]=2013-12-13 ary[1]=13:15
	Log.v("0615", "1");
	if (ary.length > 0) {
	    Log.v("0615", "11ary[0]=" + ary[0]);
	    Log.v("0615", "11ary[1]=" + ary[1]);

	    String[] time = ary[1].split(":"); // time[0]=17 time[1]=45
	    Log.v("0615", "12");
	    String minute = time[1]; // 以time[1]为基础设置结束时间
	    Log.v("0615", "13");
	    int endMinute = Integer.parseInt(minute);
	    // The minute is not padded or wrapped. "17:05" gives "17:6:00" and "17:59" gives
	    // "17:60:00". The lenient SimpleDateFormat in addEventWithReminder reads these as 17:06
	    // and 18:00, so the event lasts one minute.
	    endMinute = endMinute + 1; // 结束时间endMinute++
	    Log.v("0615", "14");
	    String endall = ary[0] + " " + time[0] + ":" + endMinute + ":00"; // 例如 "2013-12-13 17:46:00"
	    endDateTime = endall;
	    Log.v("0615", "处理后的endall=" + endall);

	}

	// This has to follow the block above, since addEventWithReminder parses endDateTime for DTEND.
	addEventWithReminder(dateTimeString, title, place);
    }

    /**
     * The provider lets only sync adapters create calendars, hence CALLER_IS_SYNCADAPTER plus
     * account name and type on the URI. Nothing is inserted when the app's calendar is already there.
     */
    private void insertCalendar() {
	// The selection pair matches the ACCOUNT_NAME and ACCOUNT_TYPE put below, which lets this
	// check find a calendar created by an earlier call.
	Cursor existing = activity.getContentResolver().query(Calendars.CONTENT_URI, null,
		Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
		new String[] { "demoapp", "com.talberio.talberio" }, null);
	boolean exists = existing.getCount() > 0;
	// The cursor is closed before the early return so it is released on both paths.
	existing.close();
	if (exists) {
	    return;
	}
	TimeZone tz = TimeZone.getDefault();

	ContentValues cValues = new ContentValues();
	cValues.put(Calendars.NAME, "yy");
	cValues.put(Calendars.ACCOUNT_NAME, "demoapp");
	cValues.put(Calendars.ACCOUNT_TYPE, "com.talberio.talberio");
	cValues.put(Calendars.CALENDAR_DISPLAY_NAME, "demoapp");

	cValues.put(Calendars.VISIBLE, 1);
	cValues.put(Calendars.CALENDAR_COLOR, -9206951);
	cValues.put(Calendars.CALENDAR_ACCESS_LEVEL,
		Calendars.CAL_ACCESS_OWNER);
	cValues.put(Calendars.SYNC_EVENTS, 1);
	// The time zone recorded is the device default at the moment the calendar is first created.
	cValues.put(Calendars.CALENDAR_TIME_ZONE, tz.getID());

	cValues.put(Calendars.OWNER_ACCOUNT, "service@demoapp.example");
	cValues.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

	Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
	calendarUri = calendarUri
		.buildUpon()
		.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
			"true")
		.appendQueryParameter(Calendars.ACCOUNT_NAME,
			"user@mail.example")
		.appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.talberio.talberio")
		.build();
	activity.getContentResolver().insert(calendarUri, cValues);
    }

    private void addEventWithReminder(String dateTimeString, String title,
	    String place) {
	/** 向系统日历插入事件 */
	// query calId
	Cursor userCursor = activity.getContentResolver().query(
		Uri.parse(CALENDARS_URI), null,
		Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
		new String[] { "demoapp", "com.talberio.talberio" }, null);
	String calId = "";
	// Takes the last of the app's calendars. With no rows, CALENDAR_ID is "".
	if (userCursor.getCount() > 0) {
	    userCursor.moveToLast();
	    calId = userCursor.getString(userCursor
		    .getColumnIndex(Calendars._ID));
	}
	userCursor.close();

	// insert eventTable
	ContentValues event = new ContentValues();
	// The event title is fixed text. The caller's title goes into DESCRIPTION and place into
	// EVENT_LOCATION.
	event.put(Events.TITLE, "示例应用提醒");
	event.put(Events.DESCRIPTION, title);
	event.put(Events.CALENDAR_ID, calId);
	System.out.println("calId: " + calId);

	// 添加日历事件的位置，可空
	event.put(Events.EVENT_LOCATION, place);

	// 获取当前系统时间
	Calendar.getInstance();
	// 开始时间
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	try {// dateTimeString：2013-12-13 17:39(获取的提醒设置时间)
	     // endDateTime:2013-12-13 17:40:00(结束时间)
	    startDate = format.parse(dateTimeString + ":00");
	    Log.v("0615", "dataandtime=" + dateTimeString + ":00");
	    endDate = format.parse(endDateTime);
	    Log.v("0615", "endall=" + endDateTime);

	} catch (ParseException e) {
	    e.printStackTrace();

	}
	// 获得毫秒数
	long start = startDate.getTime();
	long end = endDate.getTime();
	// 设置事件的开始时间并转换为毫秒
	event.put(Events.DTSTART, start);
	event.put(Events.DTEND, end);

	// 有闹钟提醒
	event.put(Events.HAS_ALARM, 1);
	// 设置时区
	event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");
	// 添加到事件表&得到eventId
	Uri newEvent = activity.getContentResolver().insert(
		Uri.parse(EVENTS_URI), event);
	// The provider returns the new event's URI ending in its row id, which ties the reminder row
	// to this event.
	long id = Long.parseLong(newEvent.getLastPathSegment());

	// insert reminderTable
	/** 添加事件的提醒种类&提前事件 */
	ContentValues values = new ContentValues();
	values.put(Reminders.EVENT_ID, id);
	// 提前多少分钟有提醒
	values.put(Reminders.MINUTES, 30);
	// 事件提醒的设定
	values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
	// 添加到提醒表
	activity.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);

	// The confirmation toast appears after all three content resolver calls return.
	Toast.makeText(activity, "设置提醒已完成", Toast.LENGTH_SHORT).show();

    }
}
