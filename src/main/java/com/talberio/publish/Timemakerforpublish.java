/*
 * Lets the user pick a year, month, day, hour and minute on five PickerView wheels and returns
 * them as formatted strings. initViews fills each wheel's list and attaches a listener built with
 * this activity. On commit, onClick checks the day against the month, pads each part to two digits
 * and sends back "tdata" as yyyy-MM-dd and "ttime" as HH:mm with RESULT_OK. Cancel finishes
 * without a result, so the caller sees RESULT_CANCELED.
 */
package com.talberio.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talberio.talberio.PickerView;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 选择时间的页面
 * 
 */
public class Timemakerforpublish extends Activity implements View.OnClickListener {
	
	private String publishTime;
	private String publishDate;
	Button commitButton;
	Button cancelButton;
	private Date startDate;
	private Date endDate;
	private String dateLabel;
	private String yearValueText;
	List<String> yearList = new ArrayList<String>();
	List<String> monthList = new ArrayList<String>();
	List<String> dayList = new ArrayList<String>();
	List<String> hourList = new ArrayList<String>();
	List<String> minuteList = new ArrayList<String>();
	private PickerView yearPicker;
	private PickerView monthPicker;
	private PickerView dayPicker;
	private PickerView hourPicker;
	private PickerView minutePicker;
	String yearText;
	String monthText;
	String dayText;
	String hourText;
	String minuteText;
	//处理yyyy-MM-dd中对应的月份
	String monthString;
	
	//处理yyyy-MM-dd中对应的日期
	String dayString;
	String minuteString;
	String hourString;
	/**
	 * Boxed copies that the format methods fill from the int fields before padding.
	 */
	Integer monthValue;
	Integer dayValue;
	Integer hourValue;
	Integer minuteValue;
	Integer yearValue;
	private Intent intent = new Intent();
	/**
	 * onClick reads these five ints, not the string fields. They keep these starting values until
	 * changed, so committing without a change returns them.
	 */
	int year = 2015;
	int month = 7;
	int day = 16;
	int hour = 12;
	int minute = 30;
	private static String CALENDARS_URI = "content://com.android.calendar/calendars";
	
	private static String EVENTS_URI = "content://com.android.calendar/events";
	// 对应手机日历
	private static String REMINDERS_URI = "content://com.android.calendar/reminders";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timemakerforpublish_activity);
		initViews();
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		commitButton = (Button) findViewById(R.id.commit_publish);
		cancelButton = (Button) findViewById(R.id.cancle_publish);
		commitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		yearPicker = (PickerView) findViewById(R.id.year_pv_publish);
		monthPicker = (PickerView) findViewById(R.id.month_pv_publish);
		dayPicker = (PickerView) findViewById(R.id.day_pv_publish);
		hourPicker = (PickerView) findViewById(R.id.hour_pv_publish);
		minutePicker = (PickerView) findViewById(R.id.minute_pv_publish);
		// Years 1990 through 2039, fifty entries.
		for (int i = 1990; i < 2040; i++) {
			yearList.add(i+"");
		}
		// Months 1 to 12 without padding; formatMonth adds the zero on commit.
		for (int i = 1; i < 13; i++) {
			monthList.add(i+"");
		}
		// Always offers days 1 to 31, whatever month is picked; the commit refuses a day the month
		// does not have.
		for (int i = 1; i < 32; i++) {
			dayList.add(i+"");
		}
		
		// Hours "00" to "23" are padded here for display only; the returned time is padded
		// separately by formatHour.
		for (int i = 0; i < 24; i++) {
			if(i<10) {
				hourList.add("0"+i);
			}else {
				hourList.add(i+"");
			}
			
		}
		// Minutes "00" to "59", padded the same way.
		for (int i = 0; i < 60; i++) {
			if(i<10) {
				minuteList.add("0"+i);
			}else {
				minuteList.add(i+"");
			}
			
		}
		// Each wheel gets its list first and then its own listener class, each given this
		// activity.
		yearPicker.setData(yearList);
		yearPicker.setOnSelectListener(new TimePickerListenerOne(Timemakerforpublish.this));
		monthPicker.setData(monthList);
		monthPicker.setOnSelectListener(new TimePickerListenerTwo(Timemakerforpublish.this));
		dayPicker.setData(dayList);
		dayPicker.setOnSelectListener(new TimePickerListenerThree(Timemakerforpublish.this));
		hourPicker.setData(hourList);
		hourPicker.setOnSelectListener(new TimePickerListenerFour(Timemakerforpublish.this));
		minutePicker.setData(minuteList);
		minutePicker.setOnSelectListener(new TimePickerListenerFive(Timemakerforpublish.this));
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_publish:
			// 所选的日在该年该月不存在时（如6月31日）提示，不返回
			if (day > new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
				// GregorianCalendar counts months from 0, hence month - 1. For month 4 and day 31
				// the maximum is 30, so the toast shows and break leaves the screen open.
				Toast.makeText(this, year + "年" + month + "月没有" + day + "日", Toast.LENGTH_SHORT).show();
				break;
			}
			//将编辑的日期拼接为yyyy-MM-dd的格式。
			formatMonth();
			formatDay();
			// With month 3 and day 9, the part after the year reads "-03-09".
			publishDate = String.valueOf(year)+"-"+monthString+"-"+dayString;
			
			formatHour();
			formatMinute();
			// With hour 7 and minute 5, this gives "07:05".
			publishTime = String.valueOf(hourString) + ":" + minuteString;
			Log.v("0603", "bntime="+publishTime+"bndata="+publishDate);
			Intent intent = new Intent();
			intent.putExtra("tdata", publishDate);
			intent.putExtra("ttime", publishTime);
			// The caller reads the two strings from this result intent under "tdata" and "ttime".
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.cancle_publish:
			// setResult is not called here, so the caller receives RESULT_CANCELED with no data.
			finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * 处理小时拼接：在1～9的前面加0
	 */
	private void formatHour() {
		// onClick calls this before building publishTime, which reads hourString.
		hourValue = hour;
		String valueText = hourValue + "";
		// Any value under 10 has one digit, so the length test pads it: 7 becomes "07", 0 becomes
		// "00", and 12 stays "12".
		if (valueText.length() < 2) {
			hourString = "0" +valueText;
		} else {
			hourString = String.valueOf(valueText);
		}
	}
	/**
	 * 处理分钟拼接：在1～9的前面加0
	 */
	private void formatMinute() {
		minuteValue = minute;
		String valueText = minuteValue + "";
		// Same rule as formatHour; minute 0 gives "00" and 45 stays "45".
		if (valueText.length() < 2) {
			minuteString = "0" +minuteValue;
		} else {
			minuteString = String.valueOf(minuteValue);
		}
	}
	/**
	 * 处理日期的拼接：在1～9的前面加0
	 */
	private void formatDay() {
		// onClick calls this before building publishDate, which reads dayString.
		dayValue = day;
		String valueText = dayValue + "";
		if (valueText.length() < 2) {
			dayString = "0" +dayValue;
		} else {
			dayString = String.valueOf(dayValue);
		}
	}

	/**
	 * 处理月份的拼接：在1～9的前面加0
	 */
	private void formatMonth() {
		// Must run before publishDate is built, since monthString is set only here.
		monthValue = month ;
		String valueText = monthValue + "";
		if (valueText.length() < 2) {
			monthString = "0" +monthValue;
		} else {
			monthString = String.valueOf(monthValue);
		}
		Log.v("0602", "得到的月份是"+monthString);
		Log.v("0602", "235行m是"+monthValue);
	}

}
