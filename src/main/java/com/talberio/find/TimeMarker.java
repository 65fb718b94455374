/*
 * Lets the user pick a date and time with five PickerViews and, on commit, writes a one-off event
 * with a ten-minute reminder into the device calendar. On commit, parseIntent reads "starttime"
 * from the launching intent and fills year, month, day, hour and minute along with their two-digit
 * texts. The format methods then overwrite each text with any picked value, and the parts are
 * joined into start and end strings of the form "yyyy-MM-dd HH:mm:ss". insertCalendar and
 * insertEvent write through the calendar content provider before the activity finishes; cancel
 * finishes without writing.
 */
package com.talberio.find;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talberio.talberio.PickerView;
import com.talberio.talberio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * CalendarContract and its column constants need API level 14, which this annotation declares for
 * the whole class.
 */
@TargetApi(14)
public class TimeMarker extends Activity implements View.OnClickListener{

	String startDataExtra;
	String startTimeExtra;
	/**
	 * placeExtra and themeExtra become the event's location and description in insertEvent.
	 */
	String placeExtra;
	String themeExtra;
	private PickerView monthPicker;
	private PickerView hourPicker;
	private PickerView dayPicker;
	private PickerView minutePicker;
	private PickerView yearPicker;
   
	Button commitButton,cancelButton;
	/**
	 * Boxed values shared by parseIntent and the format methods; minute must hold a value before
	 * formatEndMinute unboxes it.
	 */
	Integer month,day,minute,endMinute,hour;
	/**
	 * Picker choices built once in initPickers; only the hour and minute entries are zero-padded
	 * to two digits.
	 */
	List<String> days = new ArrayList<String>();
	List<String> hours = new ArrayList<String>();
	List<String> minutes = new ArrayList<String>();
	List<String> years = new ArrayList<String>();
	List<String> months = new ArrayList<String>();

	/**
	 * These stay unset until a picker sets them: 0 for month and day, -1 for hour and minute, whose
	 * pickers start at 0. The format methods keep the text parsed from the intent while unset.
	 */
	int year, monthValue, dayValue, hourValue = -1, minuteValue = -1;
	/**
	 * Two-digit texts that feed the date strings: parseIntent sets them first, and a format method
	 * replaces one only when its picker was used.
	 */
	String monthText,dayText,hourText,minuteText,endMinuteText;
	private String eventDate;
	private String startDateTime;
	private String endDateTime;
	private String baseDate;
	private Date startDate,endDate;


	/**
	 * Raw content URIs of the calendar provider, used by insertEvent; insertCalendar uses
	 * Calendars.CONTENT_URI instead.
	 */
	private static String CALENDARS_URI = "content://com.android.calendar/calendars";
	private static String EVENTS_URI = "content://com.android.calendar/events";
	private static String REMINDERS_URI = "content://com.android.calendar/reminders";
	/**
	 * Replaced by getIntent() on commit before parseIntent reads from it, so that order must hold.
	 */
	private Intent intent=new Intent();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timemark_activity);
		
		initPickers();
	}
	/**
	 * 初始化数据
	 */
	private void initPickers() {
		commitButton = (Button) findViewById(R.id.commit);
		cancelButton = (Button) findViewById(R.id.cancle);
		commitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
//		获取日期和时间值
		yearPicker=(PickerView) findViewById(R.id.year_pv);
		monthPicker = (PickerView) findViewById(R.id.month_pv);
		dayPicker = (PickerView) findViewById(R.id.day_pv);
		hourPicker = (PickerView) findViewById(R.id.hour_pv);
		minutePicker = (PickerView) findViewById(R.id.minute_pv);

		
		// Years run from 1990 to 2039, months from 1 to 12, and days from 1 to 31 whatever month
		// is chosen.
		for (int i = 1990; i < 2040; i++) {
			years.add(i+"");
		}
		for (int i = 1; i < 13; i++) {
			months.add(i+"");
		}
		for (int i = 1; i < 32; i++) {
			days.add(i+"");
		}

		for (int i = 0; i < 24; i++) {
			hours.add(i < 10 ? ("0" + i) : ""+i);
		}

		for (int i = 0; i < 60; i++) {
			minutes.add(i < 10 ? ("0" + i) : ""+i);
		}

		yearPicker.setData(years);
		yearPicker.setOnSelectListener(new YearPickListener(this));
		
		monthPicker.setData(months);
		monthPicker.setOnSelectListener(new MonthPickListener(this));


		dayPicker.setData(days);
		dayPicker.setOnSelectListener(new DayPickListener(this));

		hourPicker.setData(hours);
		hourPicker.setOnSelectListener(new HourPickListener(this));

		minutePicker.setData(minutes);
		minutePicker.setOnSelectListener(new MinutePickListener(this));

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// The start text is read again on every commit, so a picked field overrides it only
			// where its value was set.
			intent=getIntent();
			startDataExtra=intent.getStringExtra("startdata");
			startTimeExtra=intent.getStringExtra("starttime");
			parseIntent();//解析intent中的日期和时间
			placeExtra=intent.getStringExtra("place");
			themeExtra=intent.getStringExtra("theme");
//			当pickerview变化时组合好月份
			formatMonth();
//			当pickerview变化时组合好天
			formatDay();
			
			
			// For example, a parsed day 5 and a picked month 7 give an eventDate ending in
			// "-07-05".
			eventDate = year+"-"+monthText+"-"+dayText;
			Log.v("0602","155行bndata="+eventDate);
			//当pickerview变化时组合好"时:分"
			formatHour();
			formatMinute();
			
			// The seconds are fixed at "00", which gives the "yyyy-MM-dd HH:mm:ss" shape that
			// insertEvent parses.
			startDateTime=eventDate +" "+ hourText+":"+minuteText+":"+"00";
			Log.v("0602", "159行bntime="+startDateTime);
			baseDate=eventDate;
			//结束时间
			formatEndMinute();
			
			
			// The end is the start hour and the start minute plus ten. For example, hour 09 and
			// minute 20 give an end time of "09:30:00".
			endDateTime=baseDate +" "+ hourText+":"+endMinuteText+":"+"00";
			Log.v("0602", "164行edtime="+endDateTime);
			
		// The calendar must exist first (it is inserted when missing), because insertEvent takes
		// the app's calendar from the calendars query as its target.
		insertCalendar();// 在手机上生成一个可以同步的日历
		insertEvent();// 向日历上添加一个一次性事件
			
			finish();
			break;
		case R.id.cancle:
			finish();
			break;

		default:
			break;
		}
		
	}
	/**
	 * 当pickerview变化时组合好开始"时:分"
	 */
	private void formatHour() {
		// A picked hour, 0 included, replaces the parsed hourText.
		if(hourValue!=-1){
			hour = hourValue;
			hourText=hour+"";
			// Single digits are padded, so 7 becomes "07"; two-digit hours stay as they are.
			if(hourText.length()<2){
				hourText="0"+hourText;
			}else {
				hourText=String.valueOf(hourText);
			}
			Log.v("0602", "186行ho="+hourValue);
		}
	}
	/**
	 * 当pickerview变化时组合好结束"时:分"
	 */
	private void formatEndMinute() {
		// The end is always ten minutes after the start minute. For example, minute 3 gives
		// "13".
		endMinute = minute+10;
		// minute here is whichever value formatMinute or parseIntent set last.
		endMinuteText=endMinute+"";
		if(endMinuteText.length()<2){
			endMinuteText="0"+endMinute;
		}else {
			endMinuteText=String.valueOf(endMinute);
		}
	}
	/**
	 * 当pickerview变化时组合好开始"时:分"
	 */
	private void formatMinute() {
		// -1 means untouched, so a picked 0 still counts and gives "00".
		if(minuteValue!=-1){
			minute = minuteValue;
			minuteText=minute+"";
			if(minuteText.length()<2){
				minuteText="0"+minute;
			}else {
				minuteText=String.valueOf(minuteText);
			}
			Log.v("0602", "得到的分钟是"+minuteText);
			Log.v("0602", "209行mmin="+minute);
		}
	}
	/**
	 * 当pickerview变化时组合好天
	 */
	private void formatDay() {
		// 0 means no day was picked, since the day list starts at 1; a picked 5 gives "05".
		if(dayValue!=0){
			day = dayValue;
			dayText=day+"";
			if(dayText.length()<2){
				dayText="0"+day;
			}else {
				dayText=String.valueOf(dayText);
			}
			Log.v("0602", "222行d="+day);
		}
	}
	/**
	 * 当pickerview变化时组合好月份
	 */
	private void formatMonth() {
		// 0 means no month was picked; a picked 12 keeps its two digits as "12".
		if(monthValue!=0){
			month = monthValue;
			monthText=month+"";
			if(monthText.length()<2){
				monthText="0"+month;
			}else {
				monthText=String.valueOf(monthText);
			}
			Log.v("0602", "得到的月份是"+monthText);
			Log.v("0602", "235行m是"+month);
		}
	}
	/**
	 * 添加日历账号，同时要在manifest里加权限
	 */
	private void insertCalendar() {
		TimeZone tz = TimeZone.getDefault();// 获取默认时区

		// Row values for a visible, owner-level, syncable calendar; its account name and type also
		// serve as the lookup key below.
		ContentValues value = new ContentValues();
		value.put(Calendars.NAME, "yy");
		value.put(Calendars.ACCOUNT_NAME, "");
		value.put(Calendars.ACCOUNT_TYPE, "");
		value.put(Calendars.CALENDAR_DISPLAY_NAME, "");
		value.put(Calendars.VISIBLE, 1);
		value.put(Calendars.CALENDAR_COLOR, -9206951); // 日历颜色
		value.put(Calendars.CALENDAR_ACCESS_LEVEL,
				Calendars.CAL_ACCESS_OWNER); // 日历的权限：所有者

		value.put(Calendars.SYNC_EVENTS, 1); // 该日历是可以同步的

		value.put(Calendars.CALENDAR_TIME_ZONE, tz.getID()); // 日历的时区
		value.put(Calendars.OWNER_ACCOUNT, "手机"); // 拥有者账户（未知）
		value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

		// 已有本应用的日历时不再添加
		Cursor calendars = getContentResolver().query(Calendars.CONTENT_URI, null,
				Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
				new String[] { value.getAsString(Calendars.ACCOUNT_NAME),
						value.getAsString(Calendars.ACCOUNT_TYPE) }, null);
		// A calendar matching the account name and type set in value counts as present, and the
		// method then returns without inserting.
		boolean exists = calendars.getCount() > 0;
		calendars.close();
		if (exists) {
			return;
		}

		Uri calendarUri = Calendars.CONTENT_URI;
		// New calendars can only be inserted by a sync adapter, so the URI carries
		// CALLER_IS_SYNCADAPTER together with an account name and type as query parameters.
		calendarUri = calendarUri
				.buildUpon()
				.appendQueryParameter(
						CalendarContract.CALLER_IS_SYNCADAPTER,
						"true")
				.appendQueryParameter(Calendars.ACCOUNT_NAME,
						"mygmailaddress@gmail.com")
				.appendQueryParameter(Calendars.ACCOUNT_TYPE,
						"com.talberio.talberio").build();

		getContentResolver().insert(calendarUri, value);
	}

	/**
	 * 添加日历事件，并设置提前10分钟的提醒
	 */
	private void insertEvent() {
		Log.v("0503", "1");
		String calId = "";
		// Uses the same account filter as the lookup in insertCalendar; when several rows match,
		// the last row's _ID is taken.
		Cursor userCursor = getContentResolver().query(Uri.parse(CALENDARS_URI), null,
				Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
				new String[] { "", "" }, null);
		if (userCursor.getCount() > 0) {
			// The app's own calendar (inserted by insertCalendar) is the target.
			userCursor.moveToLast();
			calId = userCursor.getString(userCursor
					.getColumnIndex(Calendars._ID));
		}
		userCursor.close();
		ContentValues event = new ContentValues();
		event.put(Events.TITLE, "微游学提醒");
		event.put(Events.DESCRIPTION, themeExtra);
		event.put(Events.CALENDAR_ID, calId);
		System.out.println("calId: " + calId);
		event.put(Events.EVENT_LOCATION, placeExtra);

		Calendar mCalendar = Calendar.getInstance();

		// The pattern matches the strings built in onClick; HH reads a 24-hour hour, so "09:20:00"
		// is twenty past nine in the morning.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// A parse failure is only printed, and startDate and endDate then keep whatever they held
		// before.
		try {
			startDate = simpleDateFormat.parse(startDateTime);
			endDate=simpleDateFormat.parse(endDateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both values are epoch milliseconds, parsed in the device's default time zone.
		long start = startDate.getTime();
		long end=endDate.getTime();

		event.put(Events.DTSTART, start); // 开始的日期时间
		event.put(Events.DTEND, end);
		event.put(Events.HAS_ALARM, 1);// 设置有闹钟提醒
		event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");

		Uri newEvent = getContentResolver().insert(Uri.parse(EVENTS_URI), event); // 添加事件
		// The new event's ID is the last path segment of the returned URI, and the reminder row is
		// tied to it through EVENT_ID.
		long id = Long.parseLong(newEvent.getLastPathSegment());
		ContentValues values = new ContentValues();
		values.put(Reminders.EVENT_ID, id);
		// 提前10分钟有提醒
		values.put(Reminders.MINUTES, 10);
		getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
		Toast.makeText(this, "已设置提醒", Toast.LENGTH_LONG).show();

	}
/**
 * 解析intent中的日期和时间
 */
	private void parseIntent()  {
		// "starttime" must be a date and a time separated by one space, such as "yyyy-M-d H:m".
		// Index 1 must exist after the split.
		String alldata=intent.getStringExtra("starttime");
		String[] beforeString=alldata.split("\\ ");
		// The part after the space is the time and the part before it is the date.
		String alltime=beforeString[1];
		alldata=beforeString[0];
		Log.v("0602", "alldata="+alldata+"alltime="+alltime);
		if(alldata.length()>0){
		// For a date part such as year-3-5, month becomes 3 with monthText "03", and day becomes 5
		// with dayText "05".
		String[] beforedata=alldata.split("-");
		// year has no text form and is joined into eventDate as a plain number.
		year=Integer.parseInt(beforedata[0]);
		month=Integer.parseInt(beforedata[1]);
		monthText=month+"";
		if(monthText.length()<2){
			monthText="0"+month;
		}else {
			monthText=String.valueOf(monthText);
		}
		day=Integer.parseInt(beforedata[2]);
		dayText=day+"";
		if(dayText.length()<2){
			dayText="0"+day;
		}else {
			dayText=String.valueOf(dayText);
		}
		Log.v("0602", "222行d="+day);
		Log.v("0602", "~~~~~ye="+year+"m="+month+"d="+day);
		}
		if(alltime.length()>0){
		// A time part "9:20" gives hour 9 with hourText "09", and minute 20 with minuteText "20".
		String alltiming[]=alltime.split(":");
		hour=Integer.parseInt(alltiming[0]);
		hourText=hour+"";
		if(hourText.length()<2){
			hourText="0"+hourText;
		}else {
			hourText=String.valueOf(hourText);
		}
		minute=Integer.parseInt(alltiming[1]);
		minuteText=minute+"";
		if(minuteText.length()<2){
			minuteText="0"+minute;
		}else {
			minuteText=String.valueOf(minuteText);
		}
		Log.v("0602", "得到的分钟是"+minuteText);
		Log.v("0602", "209行mmin="+minute);
		Log.v("0602", "sh="+hour+"mmin="+minute);
		}
	}
}
