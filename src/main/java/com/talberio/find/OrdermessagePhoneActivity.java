/*
 * Collects a registrant's details for one activity before confirmation. onCreate binds the form
 * and starts DetailThread, which fetches the activity detail and posts the first ticket map (what
 * 1) or a failure (what 2) to OrdermessageHandler. The handler stores that map in ticketMap and
 * calls showSortRows, which reveals only the optional rows the activity's "sort" list names. Next
 * proceeds only once ticketMap is set and name, phone and email are filled, and passes every field
 * plus the map to AffirmOrderActivity.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talberio.talberio.R;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;

import java.util.HashMap;
import java.util.List;

/**
 * 报名填写页面："huodongid"为活动id；姓名、电话、邮箱必填，其余项按活动的sort显示。
 * 下一步进入AffirmOrderActivity，"tmap"为活动的票务信息。
 */
public class OrdermessagePhoneActivity extends Activity implements View.OnClickListener {

	String activeId;
	/**
	 * Null until the handler delivers what 1; the Next button checks it.
	 */
	HashMap<String, String> ticketMap;

	/**
	 * Optional rows that only showSortRows makes visible; nothing here hides them again.
	 */
	LinearLayout ageRow;
	LinearLayout companyRow;
	LinearLayout departmentRow;
	LinearLayout educationRow;
	LinearLayout monthMoneyRow;
	LinearLayout genderRow;

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText ageEdit;
	private EditText companyEdit;
	private EditText departmentEdit;
	private EditText educationEdit;
	private EditText monthMoneyEdit;
	private EditText genderEdit;

	/**
	 * Created on the main thread, so DetailThread's messages are handled there.
	 */
	public Handler handler = new OrdermessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ordermessage_phone_);
		// If the extra is missing, the detail request carries the text null as the id.
		activeId = getIntent().getStringExtra("huodongid");

		findViewById(R.id.back_title_ordermessage).setOnClickListener(this);
		findViewById(R.id.next_activity_ordermessage_phone).setOnClickListener(this);
		ageRow = (LinearLayout) findViewById(R.id.linearage);
		companyRow = (LinearLayout) findViewById(R.id.linearcompany);
		departmentRow = (LinearLayout) findViewById(R.id.lineardepartment);
		educationRow = (LinearLayout) findViewById(R.id.lineareducation);
		monthMoneyRow = (LinearLayout) findViewById(R.id.linearmonthmoney);
		genderRow = (LinearLayout) findViewById(R.id.lineargender);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		emailEdit = (EditText) findViewById(R.id.et_email);
		ageEdit = (EditText) findViewById(R.id.et_age);
		companyEdit = (EditText) findViewById(R.id.et_company);
		departmentEdit = (EditText) findViewById(R.id.et_department);
		educationEdit = (EditText) findViewById(R.id.et_education);
		monthMoneyEdit = (EditText) findViewById(R.id.et_monthmoney);
		genderEdit = (EditText) findViewById(R.id.et_gender);

		// The form can be filled while this runs, but Next is refused until the reply has arrived.
		new DetailThread().start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_ordermessage:
			finish();
			break;
		case R.id.next_activity_ordermessage_phone:
			// This guard keeps a null ticket map from reaching AffirmOrderActivity when the fetch
			// failed or is still pending.
			if (ticketMap == null) {
				Toast.makeText(this, "活动票务信息未获取到", Toast.LENGTH_SHORT).show();
				break;
			}
			// Only name, phone and email are required, judged after trimming; optional fields may
			// be sent as empty strings.
			if (nameEdit.getText().toString().trim().equals("") || phoneEdit.getText().toString().trim().equals("")
					|| emailEdit.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请填写姓名、电话和邮箱", Toast.LENGTH_SHORT).show();
				break;
			}
			// Each value is trimmed again here, so the extras never carry leading or trailing
			// spaces.
			Intent intent = new Intent(this, AffirmOrderActivity.class);
			intent.putExtra("nname", nameEdit.getText().toString().trim());
			intent.putExtra("nphone", phoneEdit.getText().toString().trim());
			intent.putExtra("nemail", emailEdit.getText().toString().trim());
			intent.putExtra("nage", ageEdit.getText().toString().trim());
			intent.putExtra("ncompany", companyEdit.getText().toString().trim());
			intent.putExtra("ndepartment", departmentEdit.getText().toString().trim());
			intent.putExtra("neducation", educationEdit.getText().toString().trim());
			intent.putExtra("nmonthmoney", monthMoneyEdit.getText().toString().trim());
			intent.putExtra("ngender", genderEdit.getText().toString().trim());
			// HashMap is Serializable, so the whole ticket map travels as one extra.
			intent.putExtra("tmap", ticketMap);
			startActivity(intent);
			break;
		}
	}

	// 按sort显示需要填写的项
	final void showSortRows(String sort) {
		// Items are matched exactly after splitting on commas; e.g. "年龄,性别" shows the age and
		// gender rows, and a name with a space after the comma matches nothing.
		for (String item : sort.split(",")) {
			if (item.equals("年龄")) ageRow.setVisibility(View.VISIBLE);
			if (item.equals("公司")) companyRow.setVisibility(View.VISIBLE);
			if (item.equals("部门")) departmentRow.setVisibility(View.VISIBLE);
			if (item.equals("学历")) educationRow.setVisibility(View.VISIBLE);
			if (item.equals("月收入")) monthMoneyRow.setVisibility(View.VISIBLE);
			if (item.equals("性别")) genderRow.setVisibility(View.VISIBLE);
		}
	}

	// 获取活动详情及票务信息
	public class DetailThread extends Thread {
		@Override
		public void run() {
			super.run();
			String json = HttpUtil.get("http://www.events-api.example/apiv3.php?_c=PlanActive&_a=detail&active_id="
					+ activeId);
			// A null response skips parsing and is treated as failure.
			List<HashMap<String, String>> tickets = json == null ? null : JsonApiParser.parseTicketList(json);
			// Only the first ticket map is used; an empty or null list counts as failure.
			if (tickets != null && tickets.size() > 0) {
				handler.sendMessage(handler.obtainMessage(1, tickets.get(0)));
			} else {
				// The failure message carries an empty string, which the handler ignores.
				handler.sendMessage(handler.obtainMessage(2, ""));
			}
		}
	}
}
