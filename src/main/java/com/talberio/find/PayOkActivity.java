/*
 * Shows the details of a paid order, passed in by intent, and offers three actions: add a calendar
 * reminder, go to the trip list, or go home. onCreate binds the views, then reads the intent, then
 * fills the texts. The begin date and time are joined and reshaped into finalTime, which the
 * reminder click hands to CalendarReminderAlt. Each of the two back buttons calls finishAll on an
 * application instance, starts the next screen and then finishes this one.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talberio.myactivity.MyActive;
import com.talberio.tools.CalendarReminderAlt;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.MyApplicationforpayok;
import com.talberio.talberio.MyApplicationforpayokToiadd;
import com.talberio.talberio.R;

import java.util.HashMap;

/**
 * 支付成功或失败页面
 * 
 */
public class PayOkActivity extends Activity implements View.OnClickListener {
	private String title;// 活动标题
	private String ticket;// 票价
	private String ticketNum;// 参加人数
	private String ticketMoney;// 需要支付的费用
	private String beginDate;
	private String beginTime;
	private String endDate;
	private String endTime;
	private String orderNum;// 订单号
	private TextView titleView;
	private TextView ticketView;
	private TextView ticketNumView;
	private TextView ticketMoneyView;
	private TextView beginDateView;
	private TextView beginTimeView;
	private TextView endDateView;
	private TextView endTimeView;
	private TextView orderNumView;
	private Button remindButton;// 日历提醒按钮
	private Button backIaddButton;// 返回我要出行按钮
	private Button backHomeButton;// 返回主页按钮
	private String finalTime;// 设置日历提醒时候要使用的格式化时间字符串

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_ok);
		// Order matters: loadIntentData writes into orderNumView, so the views must be bound
		// before it runs, and setTexts reads the fields that loadIntentData fills.
		bindViews();
		loadIntentData();
		setTexts();
	}

	/**
	 * A view is set only when the map held a value for it; otherwise it keeps its layout text. The
	 * order number is set in loadIntentData, not here.
	 */
	private void setTexts() {
		if (title != null) {
			titleView.setText(title);
		}
		if (ticket != null) {
			ticketView.setText(ticket);
		}
		if (ticketMoney != null) {
			ticketMoneyView.setText(ticketMoney);
		}
		if (beginDate != null) {
			beginDateView.setText(beginDate);
		}
		if (beginTime != null) {
			beginTimeView.setText(beginTime);
		}
		if (endDate != null) {
			endDateView.setText(endDate);
		}
		if (endTime != null) {
			endTimeView.setText(endTime);
		}
		if (ticketNum != null) {
			ticketNumView.setText(ticketNum);
		}
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		HashMap<String, String> mappay = new HashMap<String, String>();
		// The map must be present under "mappay". Its keys are read exactly as written below, for
		// example "begindata", "enddata" and "ticketnum", so a sender has to use these spellings.
		mappay = (HashMap<String, String>) intent.getSerializableExtra("mappay");
		Log.v("123", "支付页面成功或者失败时接收到的map" + mappay.toString());
		title = mappay.get("title");
		ticket = mappay.get("ticket");
		ticketNum = mappay.get("ticketnum");
		ticketMoney = mappay.get("ticketmoney");
		beginDate = mappay.get("begindata");
		beginTime = mappay.get("begintime");
		endDate = mappay.get("enddata");
		endTime = mappay.get("endtime");
		// The order number arrives as a separate string extra, not inside the map.
		orderNum = intent.getStringExtra("order");
		orderNumView.setText(orderNum);
		// A missing date or time joins in as the text "null". For example, a null beginDate with
		// beginTime "15:00" gives "null-15:00", which formatTime then clears to null.
		finalTime = beginDate + "-" + beginTime;
		Log.v("0724", "finaltime=" + finalTime);
		formatTime();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title_pay);
		ticketView = (TextView) findViewById(R.id.ticket_pay);
		ticketNumView = (TextView) findViewById(R.id.ticketnum_pay);
		ticketMoneyView = (TextView) findViewById(R.id.ticketmoney_pay);
		beginDateView = (TextView) findViewById(R.id.begindata_pay);
		beginTimeView = (TextView) findViewById(R.id.begintime_pay);
		endDateView = (TextView) findViewById(R.id.enddata_pay);
		endTimeView = (TextView) findViewById(R.id.endtime_pay);
		orderNumView = (TextView) findViewById(R.id.ordernum_pay);
		remindButton = (Button) findViewById(R.id.remind_payok);
		// All three buttons share this activity's onClick, which tells them apart by view id.
		remindButton.setOnClickListener(this);
		backIaddButton = (Button) findViewById(R.id.backiadd_payok);
		backIaddButton.setOnClickListener(this);
		backHomeButton = (Button) findViewById(R.id.backhome_payok);
		backHomeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remind_payok:// 日历提醒事件的点击
			// finalTime is null here when formatTime found fewer than four dash-separated parts.
			// The title is read from the view, so it is the layout text when no title was passed.
			CalendarReminderAlt calendarReminderAlt = new CalendarReminderAlt(PayOkActivity.this, finalTime);
			calendarReminderAlt.showDialog(remindButton, titleView.getText().toString(), "", PayOkActivity.this);
			break;
		case R.id.backhome_payok:// 点击返回“发现”首页事件
			// Home finishes the tracked activities before starting MainActivity; the trip-list
			// path below starts MyActive first and finishes its own tracked set afterwards.
			MyApplicationforpayok.getInstance().finishAll();
			startActivity(new Intent(PayOkActivity.this, MainActivity.class));
			finish();
			break;
		case R.id.backiadd_payok:// 点击返回“我要出行”
			startActivity(new Intent(PayOkActivity.this, MyActive.class));
			MyApplicationforpayokToiadd.getInstance().finishAll();
			finish();
			break;

		}
	}

	private void formatTime() {
		// 将时间转化为想要的格式eg:2014年07月11日15：00
		String[] timeArray = finalTime.split("-");
		// At least four parts are needed. With beginDate "2014-07-11" and beginTime "15:00:00",
		// the joined "2014-07-11-15:00:00" splits into 2014, 07, 11 and 15:00:00, and any fifth
		// part is dropped.
		if (timeArray.length > 3) {
			finalTime = timeArray[0] + "年" + timeArray[1] + "月" + timeArray[2] + "日" + timeArray[3];
			timeArray = finalTime.split(":");
			// This keeps only hours and minutes: "2014年07月11日15:00:00" splits on ':' into three
			// parts and becomes "2014年07月11日15:00". A time with no colon is kept unchanged.
			if (timeArray.length > 1) {
				finalTime = timeArray[0] + ":" + timeArray[1];
			}
			Log.v("0724", "finaltime=" + finalTime);
		} else {
			// With fewer than four parts, no start time can be formatted, so finalTime is cleared.
			finalTime = null;
		}
	}

}
