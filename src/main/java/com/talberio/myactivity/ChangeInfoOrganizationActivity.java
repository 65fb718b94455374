/*
 * Lets an organizer edit an existing event. On creation it reads the stored user id, wires up the
 * form, takes the event id from the launching intent and requests a token, whose reply goes to
 * ChangeInfoTokenCallback. The map, cover image, tag, friend and ticket sub-screens report back
 * through onActivityResult, which fills the form and the shared fields (address, city, tagList,
 * friendIds, ticketList, ticketInfoJson). The submit button runs collectFormData, validates, then
 * fetches a fresh token. One of three posting threads sends the form and reports to resultHandler:
 * codes 1 and 3 carry server replies, code 2 a failure.
 */
package com.talberio.myactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talberio.message.DateTimeDialog;
import com.talberio.publish.AddmarkActivity;
import com.talberio.publish.InviteFriendActivity;
import com.talberio.publish.PublishApplyCheckAdapter;
import com.talberio.publish.PublishGeoMapActivity;
import com.talberio.publish.PublishLibsAdapter;
import com.talberio.publish.TicketchooseActivity;
import com.talberio.publish.WiperSwitch;
import com.talberio.tools.HttpPoster;
import com.talberio.tools.HttpUploader;
import com.talberio.talberio.R;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动规划修改活动信息
 */
public class ChangeInfoOrganizationActivity extends Activity implements
		View.OnClickListener, WiperSwitch.OnChangedListener {	
	// 参会限制集合
	private List<String> limitItems = new ArrayList<String>();
	private List<String> spareList = new ArrayList<String>();
	// 标签列表
	private List<String> tagList = new ArrayList<String>();

	/**
	 * Tags collected by showTags; after that call tagList points at this same list object.
	 */
	private List<String> selectedTags = new ArrayList<String>();

	// 用户需要填写的字段
	private List<String> userFieldList = new ArrayList<String>();

	private List<String> unusedList = new ArrayList<String>();

	/**
	 * Friend ids returned by the invite screen; joined with commas into friendIds.
	 */
	private List<String> friendIdList = new ArrayList<String>();
	// 活动主题
	EditText titleEdit;

	// 开始时间
	private TextView startTimeView;
	// 结束时间
	private TextView endTimeView;

	/**
	 * Shows the comma-joined names of invited friends.
	 */
	private TextView friendListView;

	// 是否私有活动 0或1
	private WiperSwitch privacySwitch;

	// 活动简介
	EditText descEdit;
	// 参会人数
	EditText peopleNumEdit;
	// 剩余天数
	private EditText allDaysEdit;

	/**
	 * Free-text join limits beyond the three preset options; filled back by syncLimitSelection and
	 * added to joinLimit on submit.
	 */
	private EditText othersEdit;
	/**
	 * The start and end date boxes are made non-focusable, so typing is blocked and a click opens
	 * DateTimeDialog instead; collectFormData expects text like 2015-06-01 09:30, to which it adds
	 * seconds.
	 */
	EditText startDateEdit;
	EditText endDateEdit;
	// 活动地址
	TextView addressView;
	/**
	 * Shows the name, with its price when the price is not zero, of the last ticket handled by
	 * buildTicketInfo.
	 */
	TextView ticketNameView;

	// 参会限制校验适配器
	PublishApplyCheckAdapter limitAdapter;
	// 申请用户字段校验适配器
	PublishApplyCheckAdapter userFieldAdapter;

	private PublishApplyCheckAdapter spareAdapter;

	// 参会限制选择
	private GridView limitGrid;
	// 标签
	private GridView libGrid;

	// 用户字段选择
	private GridView userFieldGrid;

	/**
	 * Snapshot of the user-field adapter's checked flags, taken in collectFormData; index i
	 * matches userFieldNames[i].
	 */
	private Boolean[] userFieldChecked;

	/**
	 * Snapshot of the limit adapter's checked flags, taken in collectFormData; index i matches
	 * limitOptions[i].
	 */
	private Boolean[] limitChecked;

	// 封面图片
	ImageView photoImage;

	// 添加封面图片
	private TextView addPhotoView;
	// 发布按钮
	Button submitButton;

	/**
	 * Tapping it opens the tag picker under request code 113.
	 */
	private LinearLayout libLayout;

	/**
	 * Tapping it opens the friend inviter under request code 114.
	 */
	private LinearLayout inviteLayout;

	/**
	 * Tapping it opens the ticket chooser under request code 115.
	 */
	private LinearLayout ticketLayout;
	// 地址布局
	private LinearLayout addressLayout;
	// 开始时间布局
	private LinearLayout startDateLayout;
	// 结束时间布局
	private LinearLayout endDateLayout;
	// 返回页面
	private ImageView backImage;
	/**
	 * Second back control; like backImage, it finishes the screen.
	 */
	private TextView backLabel;
	/**
	 * Flips privateFlag between 0 and 1, with the same effect as the WiperSwitch.
	 */
	Button privacyButton;
	// 我的token
	String token;

	private String[] unusedValues;

	private String[] unusedNames;

	/**
	 * Address chosen on the map screen; it is sent back to the map under the key adds when the map
	 * is opened again.
	 */
	String address;

	/**
	 * Event start and end as epoch seconds, in the 10-digit strings made by toTimestamp.
	 */
	private String startStamp;

	private String endStamp;

	/**
	 * Sale window of the last ticket seen by buildTicketInfo, in epoch seconds; only the end is
	 * compared on submit.
	 */
	private String ticketStartStamp;

	private String ticketEndStamp;

	/**
	 * Keys are the selected option names, each with the value 1. Entries are toggled by grid
	 * clicks and by the sync methods. Submission builds its strings from the adapters' checked
	 * arrays, not from these maps.
	 */
	HashMap<String, String> limitSelectedMap = new HashMap<String, String>();
	HashMap<String, String> userFieldSelected = new HashMap<String, String>();
	// 以逗号分隔的共享用户
	private String sharedUsers = "";
	// 以逗号分隔的参会限制
	private String joinLimit = "";
	// 以逗号分隔的标签信息
	private String tagString = "";

	// 以json格式表示的票种信息
	JSONObject ticketInfoJson;

	private Long savedTime;

	// 提交时间（时间戳）
	private Long submitTime;
	// 活动标题
	private String title;
	// 活动简介
	private String description;
	// 允许人数
	private String allNum;
	// 开始日期
	private String startDate;
	// 结束日期
	private String endDate;

	List<HashMap<String, String>> ticketMaps = new ArrayList<HashMap<String, String>>();

	// 获取活动id
	String activeId;

	/**
	 * Comma-joined friend names, used for display only.
	 */
	private String friendNames;

	/**
	 * Comma-joined friend ids, sent as the friends parameter.
	 */
	private String friendIds;

	// 参会限制选项
	String[] limitOptions = { "决策人", "合伙人", "高管" };
	// 需要用户填写的字段
	String[] userFieldNames = { "姓名", "电话", "邮箱", "年龄", "公司", "部门", "学历",
			"月收入", "性别" };
	/**
	 * 票种信息
	 */
	List<HashMap<String, String>> ticketList = new ArrayList<HashMap<String, String>>();

	/**
	 * 是否私有 0或1
	 */
	private String privateFlag = "0";

	// 我的id
	private String userId;
	// 请求时间
	Long requestTime;
	// 选择的图片路径
	String imagePath;
	// 封面文件
	File coverFile = null;

	// 图片文件扩展名
	private String imageExtension;

	/**
	 * City sent with the form; it keeps this default unless the map screen returns a non-empty ct.
	 */
	private String city="北京";

	/**
	 * loadUserId runs first because fetchToken puts userId into the token request. bindViews must
	 * run before any handler touches the view fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which is why the layout is set
		// only afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_info_organization);

		loadUserId();

		bindViews();

		readActiveIdFromIntent();

		// 获取token
		fetchToken();

	}

	/**
	 * Loads the event's current values for editing with a GET that carries the token, a
	 * millisecond timestamp and the event id. It reads the token field, so it only works once a
	 * token has been stored. The reply goes to ChangeInfoDataCallback, which is given this
	 * activity.
	 */
	final void requestActiveData() {

		HttpUtils httpUtils = new HttpUtils();
		// The same requestTime value is kept in the field, logged and sent as t.
		requestTime = System.currentTimeMillis();
		Log.v("0708", "请求数据的值" + "&t=" + requestTime
				+ "&appkey=YOUR_APP_KEY" + "&active_id=" + activeId);
		// 活动id
		String myjsonurl = "http://www.eventsite.example/apiv3.php?_c=PlanActive&_a=editActive"
				+ "&token=" + token + "&t=" + requestTime + "&appkey=YOUR_APP_KEY"
				+ "&active_id=" + activeId;
		httpUtils.send(HttpRequest.HttpMethod.GET, myjsonurl,
				new ChangeInfoDataCallback(this));

	}

	/**
	 * The event id arrives under the extra key dev_id; if the extra is missing, activeId stays
	 * null.
	 */
	private void readActiveIdFromIntent() {
		activeId = getIntent().getStringExtra("dev_id");
		Log.v("0518", "传过来的活动id为" + activeId);
	}

	/**
	 * 获取token
	 */
	private void fetchToken() {
		// The token request identifies the device by ANDROID_ID and the user by the uid from
		// loadUserId, and adds a millisecond timestamp.
		String dev_id = Secure.getString(
				ChangeInfoOrganizationActivity.this.getContentResolver(),
				Secure.ANDROID_ID);
		long t = System.currentTimeMillis();
		String tokenurlString = "&dev_id=" + dev_id + "&appkey=YOUR_APP_KEY"
				+ "&t=" + t + "&uid=" + userId;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.eventsite.example/api.php?_c=Token&_a=getToken"
						+ tokenurlString,
				new ChangeInfoTokenCallback(this));

	}

	/**
	 * Reads uid from the private config preferences; a missing value gives an empty string.
	 */
	private void loadUserId() {
		SharedPreferences shared = getSharedPreferences("config",
				MODE_PRIVATE);
		userId = shared.getString("uid", "");
	}

	/**
	 * Looks up every view, sends all clicks to onClick and sets up the two check grids. Grid
	 * positions map straight onto limitOptions and userFieldNames, because the adapters are built
	 * from lists copied from those arrays in the same order.
	 */
	private void bindViews() {
		titleEdit = (EditText) findViewById(R.id.title_publish_changgeinfo);
		startDateEdit = (EditText) findViewById(R.id.startdata_changeinfo_t);
		startDateEdit.setFocusable(false);// 设置为不可编辑

		startDateEdit.setOnClickListener(this);
		endDateEdit = (EditText) findViewById(R.id.enddata_changeinfo_t);
		endDateEdit.setFocusable(false);// 设置为不可编辑

		endDateEdit.setOnClickListener(this);

		backLabel = (TextView) findViewById(R.id.textback_changeinfo_);
		backLabel.setOnClickListener(this);

		startTimeView = (TextView) findViewById(R.id.starttime_changeinfo_t);
		endTimeView = (TextView) findViewById(R.id.endtime_changeinfo_t);
		allDaysEdit = (EditText) findViewById(R.id.alldays_changeinfo);
		peopleNumEdit = (EditText) findViewById(R.id.peoplenum_changeinfo);
		othersEdit = (EditText) findViewById(R.id.others_changeinfo);
		addressView = (TextView) findViewById(R.id.address_changeinfo);

		privacySwitch = (WiperSwitch) findViewById(R.id.switch_changeinfo);

		limitGrid = (GridView) findViewById(R.id.gridviewforlimit_changeinfo);

		photoImage = (ImageView) findViewById(R.id.imgforphoto_changeinfo);
		addPhotoView = (TextView) findViewById(R.id.addphoto_changeinfo);
		descEdit = (EditText) findViewById(R.id.desc_changeinfo);

		libLayout = (LinearLayout) findViewById(R.id.linearlayoutlib_changeinfo);
		libGrid = (GridView) findViewById(R.id.gridviewlib_changeinfo);

		userFieldGrid = (GridView) findViewById(R.id.userneedwrite_changeinfo);
		inviteLayout = (LinearLayout) findViewById(R.id.invitefriend_changeinfo);
		friendListView = (TextView) findViewById(R.id.friendlist_changeinfo);

		submitButton = (Button) findViewById(R.id.btn_changeinfo);

		ticketLayout = (LinearLayout) findViewById(R.id.ticket_changeinfo);
		addressLayout = (LinearLayout) findViewById(R.id.linearladdress_changeinfo);
		startDateLayout = (LinearLayout) findViewById(R.id.sdata_changeinfo);
		endDateLayout = (LinearLayout) findViewById(R.id.edata_changeinfo);

		backImage = (ImageView) findViewById(R.id.back_changeinfo);
		privacyButton = (Button) findViewById(R.id.changeinfo_switch);
		ticketNameView = (TextView) findViewById(R.id.tname_change);
		// 设置监听器
		privacyButton.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		ticketLayout.setOnClickListener(this);

		addressLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 设置参会限制
		initLimitItems();
		// initLimitItems must fill limitItems before the adapter is built from it.
		limitAdapter = new PublishApplyCheckAdapter(this, limitItems);
		limitGrid.setAdapter(limitAdapter);
		limitGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter's check state and the limitSelectedMap entry are changed together,
				// so the grid and the map stay in step.
				limitAdapter.check(position);
				String key = limitOptions[position];
				if (limitSelectedMap.get(key) == "1") {

					limitSelectedMap.remove(key);

				} else {

					limitSelectedMap.put(key, "1");
				}

			}
		});
		// 设置是否同意私有
		privacySwitch.setChecked(false);
		// The switch starts unchecked, matching privateFlag's initial 0. The listener is attached
		// only afterwards, so no change event fires for this initial state.
		privacySwitch.setOnChangedListener(this);

		// 设置添加封面图片
		addPhotoView.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		libLayout.setOnClickListener(this);

		// 设置用户需要填的字段
		initUserFieldItems();
		// The adapter must exist before checkDefaultUserFields, which checks its first three
		// items.
		userFieldAdapter = new PublishApplyCheckAdapter(this, userFieldList);
		userFieldGrid.setAdapter(userFieldAdapter);
		// 选择默认选中的字段
		checkDefaultUserFields();

		userFieldGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				userFieldAdapter.check(position);
				String key = userFieldNames[position];
				if (userFieldSelected.get(key) == "1") {

					userFieldSelected.remove(key);

				} else {

					userFieldSelected.put(key, "1");
				}
			}
		});

		// 邀请好友
		inviteLayout.setOnClickListener(this);
	}

	/**
	 * Central click handler. Each form area either finishes the screen, opens a picker or
	 * sub-screen with its own request code, or submits.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_changeinfo:
			finish();
			break;
		case R.id.textback_changeinfo_:
			finish();
			break;
		// 活动开始日期
		case R.id.startdata_changeinfo_t:
			// The dialog is given the EditText it concerns; collectFormData later reads the date
			// from that box.
			new DateTimeDialog(ChangeInfoOrganizationActivity.this, null)
					.showDialog(startDateEdit);
			break;
		case R.id.enddata_changeinfo_t:
			new DateTimeDialog(ChangeInfoOrganizationActivity.this, null)
					.showDialog(endDateEdit);
			break;
		case R.id.ticket_changeinfo:
			// 修改票种信息
			Intent tIntent = new Intent(ChangeInfoOrganizationActivity.this,
					TicketchooseActivity.class);
			// The chooser gets the current attendee count and, when ticketList has entries, its
			// first ticket map under the key tinfo.
			String pplnumString = peopleNumEdit.getText().toString().trim();// 人数限制
			tIntent.putExtra("peoplenum", pplnumString);

			if (ticketList.size() > 0 && ticketList != null) {
				tIntent.putExtra("tinfo", ticketList.get(0));
				Log.v("0529", "传过去的票的信息为" + ticketList.toString());
			}
			startActivityForResult(tIntent, 115);
			break;
		case R.id.linearladdress_changeinfo:
			Intent mapIntent = new Intent(
					ChangeInfoOrganizationActivity.this,
					PublishGeoMapActivity.class);
			// A chosen address is attached under adds only when it is not null.
			if (address != null) {
				mapIntent.putExtra("adds", address);
			}
			startActivityForResult(mapIntent, 111);
			break;
		case R.id.changeinfo_switch:
			// 处理私有活动
			if (privateFlag.equals("0")) {
				privacyButton
						.setBackgroundResource(R.drawable.tuoyuan_yes);
				privateFlag = "1";
				photoImage.setVisibility(View.GONE);
				addPhotoView.setVisibility(View.VISIBLE);

			} else if (privateFlag.equals("1")) {
				privacyButton.setBackgroundResource(R.drawable.tuoyuan_no);
				privateFlag = "0";
				photoImage.setVisibility(View.VISIBLE);
				addPhotoView.setVisibility(View.GONE);
			}

			break;
		case R.id.addphoto_changeinfo:

			// Showing the image view gives the user something to tap, and tapping it opens the
			// gallery.
			photoImage.setVisibility(View.VISIBLE);

			break;
		case R.id.imgforphoto_changeinfo:

			// Picks from external media images; the result comes back as request 112.
			Intent pickIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pickIntent, 112);

			break;
		case R.id.linearlayoutlib_changeinfo:
			startActivityForResult(new Intent(
					ChangeInfoOrganizationActivity.this,
					AddmarkActivity.class), 113);

			break;
		case R.id.invitefriend_changeinfo:

			startActivityForResult(new Intent(
					ChangeInfoOrganizationActivity.this,
					InviteFriendActivity.class), 114);

			break;

		case R.id.btn_changeinfo:
			// 收集表单数据并做条件检测
			collectFormData();
				if (title.length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"活动主题不能为空", Toast.LENGTH_SHORT).show();

				} else if (addressView.getText().length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"活动地点不能为空", Toast.LENGTH_SHORT).show();
				}
				else if (allNum.length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"允许人数不能为空", Toast.LENGTH_SHORT).show();

				} else if (startDateEdit.getText().length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"开始时间不能为空", Toast.LENGTH_SHORT).show();
				} else if (endDateEdit.getText().length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"结束时间时间不能为空", Toast.LENGTH_SHORT).show();
				} else if (tagString.length() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"请选择标签", Toast.LENGTH_SHORT).show();
				} else if (ticketList == null || ticketList.size() < 1) {
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"请选择收费方式", Toast.LENGTH_SHORT).show();

				}
				else {
					// The stamps are epoch seconds, so 10-digit values fit in an int. Example:
					// start 1433122200 against end 1433115000 shows the start-after-end toast. The
					// ticket start is parsed but only the ticket end is compared.
					int startTime = Integer.parseInt(startStamp);
					int endTime = Integer.parseInt(endStamp);
					Integer.parseInt(ticketStartStamp);
					int ticketEnd = Integer.parseInt(ticketEndStamp);

					if (startTime > endTime) {
						Toast.makeText(ChangeInfoOrganizationActivity.this,
								"活动开始时间不能大于活动结束时间", Toast.LENGTH_SHORT).show();
					} else if (ticketEnd > endTime) {
						Toast.makeText(ChangeInfoOrganizationActivity.this,
								"票的结束时间不能大于活动的结束时间", Toast.LENGTH_SHORT).show();
					} else if (descEdit.getText().toString().length() < 1) {
						Toast.makeText(ChangeInfoOrganizationActivity.this,
								"请输入活动简介", Toast.LENGTH_SHORT).show();
					} else
					{
						// The button is disabled and greyed before the asynchronous token request,
						// so a second tap cannot start another submit. The two file-posting
						// threads make it clickable again.
						submitButton.setClickable(false);
						submitButton
								.setBackgroundResource(R.drawable.roundnessbutton_outtime);
						// 获取token后提交
						fetchTokenForSubmit();
						Toast.makeText(ChangeInfoOrganizationActivity.this,
								"请稍后", Toast.LENGTH_SHORT).show();
					}
				}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds every submit value from the current form: trimmed texts, start and end with seconds
	 * added, their epoch-second stamps, and the comma-joined sharedUsers, joinLimit and tagString.
	 * These fields are overwritten each time, so repeated submits never stack old values.
	 */
	private void collectFormData() {
		// 避免重复添加
		sharedUsers = "";

		// submitTime is later sent as the t parameter by every posting thread.
		submitTime = System.currentTimeMillis();
		// 收集表单数据
		// 主题
		title = titleEdit.getText().toString().trim();
		description = descEdit.getText().toString().trim();
		allNum = peopleNumEdit.getText().toString().trim();
		// Seconds are added to fit the yyyy-MM-dd HH:mm:ss pattern. For example, 2015-06-01 09:30
		// becomes 2015-06-01 09:30:00, which gives the stamp 1433122200 on a device in UTC+8.
		startDate = startDateEdit.getText().toString().trim() + ":00";
		endDate = endDateEdit.getText().toString().trim() + ":00";
		startStamp = toTimestamp(startDate);
		endStamp = toTimestamp(endDate);
		Log.v("0611", "start_date1=" + startDate + "end_date=" + endDate);
		Log.v("0611", "stdata=" + startStamp + "eddata=" + endStamp);

		// 共享属性
		userFieldChecked = userFieldAdapter.getChecked();
		// Each checked field adds its name and a comma, so the string ends with a comma; checking
		// 姓名 and 电话 gives 姓名,电话, at this point.
		for (int g = 0; g < userFieldChecked.length; g++) {
			if (userFieldChecked[g]) {
				String key = userFieldNames[g];

				if (userFieldChecked.length == g - 1) {
					sharedUsers += key;
				} else {
					sharedUsers += key+",";
				}

			}
		}
		// 去除用逗号分隔的最后的数据
		String tempString = "";
		// split drops trailing empty strings, so rejoining the pieces removes the final comma:
		// 姓名,电话, becomes 姓名,电话. With nothing checked, the input is empty, split returns one empty
		// element and the result stays empty.
		String[] tempArray = sharedUsers.split(",");
		if (tempArray.length > 0) {
			for (int t = 0; t < tempArray.length; t++) {
				if (tempArray.length == t + 1) {
					tempString += tempArray[t];
				} else {
					tempString += tempArray[t] + ",";
				}
			}
			Log.v("0618", "finalslibuser=" + tempString);
			sharedUsers = tempString;
		}
		Log.v("0618", "修改信息slibsuser=" + sharedUsers);

		// 参会限制
		limitChecked = limitAdapter.getChecked();
		joinLimit = "";
		Log.v("0612", "getmaker.length=" + limitChecked.length);
		for (int i = 0; i < limitChecked.length; i++) {
			if (limitChecked[i]) {
				String key = limitOptions[i];
				if (limitChecked.length == i - 1) {
					joinLimit += key;
				} else {
					joinLimit += key+",";
				}

			}
		}
		// 去除用逗号分隔的最后的数据
		String tempJoinLimitString = "";
		String[] tempJoinLimitArray = joinLimit.split(",");
		if (tempJoinLimitArray.length > 0) {
			for (int limt = 0; limt < tempJoinLimitArray.length; limt++) {
				if (tempJoinLimitArray.length == limt + 1) {
					tempJoinLimitString += tempJoinLimitArray[limt];
				} else {
					tempJoinLimitString += tempJoinLimitArray[limt] + ",";
				}
			}
			Log.v("0618", "finalslimit=" + tempJoinLimitString);
			joinLimit = tempJoinLimitString;
			Log.v("0618", "修改信息slimit=" + joinLimit);
		}
		// 加入其他参会限制
		String otherString = othersEdit.getText().toString().trim();
		// Extra limits are added after a comma only when they are at least two characters long;
		// with 高管 checked and 本科以上 typed, the result is 高管,本科以上.
		if (otherString.length() > 1) {
			joinLimit += ",";
			joinLimit += otherString;
		}

		// 标签信息
		tagString = "";
		// Tags are joined by testing for the last index, so no trailing comma appears. An empty
		// tagList leaves tagString empty, which the submit checks reject.
		for (int k = 0; k < tagList.size(); ++k) {
			String key = tagList.get(k);
			if (tagList.size() == k + 1) {
				tagString += key;
			} else {
				tagString += key+",";
			}

		}
		Log.v("0618", "修改信息sLibs=" + tagString);

		Log.v("0612", "整合之后的信息为l=" + submitTime + "tit=" + title + "desc="
				+ description + "all_num=" + allNum+ "start_date1=" + startDate
				+ "end_date=" + endDate + "stdata=" + startStamp + "eddata="
				+ endStamp + "slibsuser=" + sharedUsers + "slimit=" + joinLimit
				+ "sLibs=" + tagString);

	}

	/**
	 * 处理返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code is handled on its own and only on RESULT_OK, so a cancelled sub-screen
		// changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 115 && resultCode == RESULT_OK) {
			// 处理票种信息
             ticketList=(List<HashMap<String,String>>) data.getSerializableExtra("lticket");
			buildTicketInfo(ticketList);
            Log.v("0511", "c传过来的票种信息为"+ticketList.toString());
		}
		if (requestCode == 111 && resultCode == RESULT_OK) {
			// 返回表单，读取地址信息
			address = data.getStringExtra("ad");
			if (address != null) {
				addressView.setText(address);
			}
			// 如果是市
			if (city!=null) {
				// The city changes only when ct is non-empty; otherwise the default or the earlier
				// city stays.
				if (!data.getStringExtra("ct").equals("")) {
					city=data.getStringExtra("ct");
				}
				
			}
			
		}
		
		// 处理选取图片
		if (requestCode == 112 && resultCode == RESULT_OK) {
			/**
			 * 获取图片路径的代码
			 */
			Uri selectedImage = data.getData();
			// A pick without a data URI is reported, and handling stops here, so the later request
			// codes are not checked for this result.
			if (selectedImage == null) {
				Toast.makeText(ChangeInfoOrganizationActivity.this,
						"选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// The MediaStore DATA column gives a file path, which showPickedImage needs for its
			// extension check and for decoding; managedQuery leaves closing the cursor to the
			// activity.
			Cursor cursor = managedQuery(selectedImage, filePathColumn, null,
					null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
				cursor.moveToFirst();
				String imagePath = cursor.getString(column_index);
				// 显示选择的图片并记录图片的路径
				showPickedImage(imagePath);
			}
		}
		if (requestCode == 113 && resultCode == RESULT_OK) {
			
			// 处理标签返回
			String temps = data.getStringExtra("alllibs");
			showTagString(temps);

		}
		if (requestCode == 114 && resultCode == RESULT_OK) {
			// 处理添加好友
			
			List<String> strings = new ArrayList<String>();

			// Names and ids come back as two parallel lists. Each is joined with commas and no
			// comma after the last item, so [a, b] gives a,b.
			strings = data.getStringArrayListExtra("lastlist");
			friendIdList = data.getStringArrayListExtra("lastlistid");

			friendNames = "";
			friendIds = "";
			for (int u = 0; u < strings.size(); u++) {
				if (u == strings.size() - 1) {
					friendNames += strings.get(u);
				} else {
					friendNames += strings.get(u)+",";
				}
			}
			for (int o = 0; o < friendIdList.size(); o++) {
				if (o == friendIdList.size() - 1) {
					friendIds += friendIdList.get(o);
					Log.v("0516", "好友id列表friends=" + friendIds);
				} else {
					friendIds += friendIdList.get(o)+",";
				}
			}
			friendListView.setText(friendNames);

		}
		// Results 122 and 123 carry a date and a time separately, and both must be present before
		// the start or end fields change.
		if (requestCode==122&&resultCode==RESULT_OK) {
			String daString = data.getStringExtra("tdata");
			String tString =data.getStringExtra("ttime");
			if (daString!=null&&tString!=null) {
				startDateEdit.setText(daString);
				startTimeView.setText(tString);
			}
			
		}
		if (requestCode==123&&resultCode==RESULT_OK) {
			String daString = data.getStringExtra("tdata");
			String tString =data.getStringExtra("ttime");
			if (daString!=null&&tString!=null) {
				endDateEdit.setText(daString);
				endTimeView.setText(tString);
			}
			
		}
	}

	/**
	 * 构造票种信息的json值
	 * 
	 * @param temp
	 */
	void buildTicketInfo(List<HashMap<String, String>> temp) {
		// Builds {"ticketinfo":[...]} with one object per ticket map and stores pid under the key
		// id. A fresh JSONObject is made on each call, so the latest ticket list fully replaces
		// any earlier JSON.
		ticketInfoJson = new JSONObject();
		JSONArray array = new JSONArray();
		for (int i = 0; i < temp.size(); i++) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map = temp.get(i);
				String num = map.get("num");
				String order_date_type = map.get("order_date_type");
				String price = map.get("price");
				String name = map.get("name");
				// A ticket that is not free shows its price after the name: name VIP and price 100
				// give VIP :100. This changed name is also what goes into the JSON.
				if (!price.equals("0")) {
					name += " :" + price;
				}
				// This runs for every ticket, so the label ends up showing the last one.
				ticketNameView.setText(name);
				String ticket_info = map.get("ticket_info");
				String is_audit = map.get("is_audit");
				String order_edate = map.get("order_edate");
				String order_sdate = map.get("order_sdate");
				// Sale dates get seconds added, like the event dates; with several tickets, the
				// stamps of the last one are kept.
				ticketStartStamp = toTimestamp(order_sdate + ":" + "00");
				ticketEndStamp = toTimestamp(order_edate + ":" + "00");
				String pid = map.get("pid");
				JSONObject obj = new JSONObject();
				try {
					obj.put("num", num);
					obj.put("order_date_type", order_date_type);
					obj.put("price", price);
					obj.put("name", name);
					obj.put("ticket_info", ticket_info);
					obj.put("is_audit", is_audit);
					obj.put("order_edate", order_edate);
					obj.put("order_sdate", order_sdate);
					obj.put("id", pid);
					array.put(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				// Any failure while reading a ticket, such as a missing price key making equals
				// throw, shows a notice that the event must be edited on the web and closes the
				// screen.
				Toast.makeText(ChangeInfoOrganizationActivity.this,
						"手机端无法修改此活动，请在网页上修改", Toast.LENGTH_SHORT).show();
				ChangeInfoOrganizationActivity.this.finish();
			}
		}
		try {
			ticketInfoJson.put("ticketinfo", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置参会对象限制项
	 */
	private void initLimitItems() {
		// Copies limitOptions into the list the limit adapter displays, so list positions equal
		// array indices.
		for (int i = 0; i < limitOptions.length; i++) {
			this.limitItems.add(limitOptions[i]);
		}
	}

	/**
	 * WiperSwitch callback; it applies the same visibility and flag rules as the privacy button in
	 * onClick.
	 */
	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {

		// 处理是否私有
		if (checkState == true) {
			photoImage.setVisibility(View.GONE);
			addPhotoView.setVisibility(View.VISIBLE);
			privateFlag = "1";
		} else {
			photoImage.setVisibility(View.VISIBLE);
			addPhotoView.setVisibility(View.GONE);
			privateFlag = "0";
		}
	}

	/**
	 * Accepts only jpg, jpeg, png, gif or bmp, judged by the text after the last dot without
	 * regard to case. /sdcard/a.JPG gives jpg and is accepted, a path with no dot is ignored
	 * without a message, and any other extension gets an error toast. An accepted path and
	 * extension are stored for the upload threads, and a 100x100 thumbnail is shown.
	 */
	public void showPickedImage(String imagePath) {
		if (imagePath != null) {
			String[] ary = imagePath.split("\\.");
			if (ary.length > 1) {
				// 扩展名为最后一个点之后的部分，不分大小写
				String extension = ary[ary.length - 1].toLowerCase();
				int filetype = 1;
				if (extension.equals("jpg") || extension.equals("gif")
						|| extension.equals("png") || extension.equals("jpeg")
						|| extension.equals("bmp")) {
					filetype = 2;
				}
				if (filetype == 1) {
					// 图片文件类型错误
					Toast.makeText(ChangeInfoOrganizationActivity.this,
							"文件类型错误，请重新选择", Toast.LENGTH_SHORT).show();
				} else if (filetype == 2) {

					Log.v("0615", "extension=" + extension);
					imageExtension = extension;
					this.imagePath = imagePath;
					// 显示100x100的缩略图

					Bitmap bm = BitmapFactory.decodeFile(imagePath);
					// extractThumbnail scales and center-crops the image to exactly 100x100;
					// FIT_XY then stretches it to the view's bounds.
					bm = ThumbnailUtils.extractThumbnail(bm, 100, 100);

					photoImage.setScaleType(ScaleType.FIT_XY);
					photoImage.setImageBitmap(bm);
					Log.v("Aa", "图片添加完成" + bm.toString());
				}
			}

		}
	}

	/**
	 * Uses the same ordering rule as initLimitItems, for userFieldNames.
	 */
	private void initUserFieldItems() {
		for (int i = 0; i < userFieldNames.length; i++) {
			this.userFieldList.add(userFieldNames[i]);
		}
	}

	/**
	 * Name, phone and email are selected by default, both in the adapter and in userFieldSelected.
	 * syncUserFieldSelection leaves these three alone.
	 */
	public void checkDefaultUserFields() {
		// 默认选中前三个字段
		for (int i = 0; i < 3; i++) {
			String key = userFieldNames[i];
			userFieldAdapter.check(i);
			userFieldSelected.put(key, "1");
		}
	}

	/**
	 * 显示选择的标签
	 * 
	 * @param strings
	 */
	void showTags(String[] strings) {

		// Appends every incoming tag to selectedTags, then makes tagList the same list object.
		// Edits made through either name affect both, and repeated calls add to the earlier tags.
		for (int i = 0; i < strings.length; i++) {
			Log.v("0601", "传过来的标签信息为" + strings[i]);
			if (strings.length != strings.length - 1) {
				selectedTags.add(strings[i]);
				Log.v("0601", "changelibs的值为" + selectedTags.toString());
			}

		}
		tagList = selectedTags;
		PublishLibsAdapter adapter = new PublishLibsAdapter(
				ChangeInfoOrganizationActivity.this, selectedTags);
		libGrid.setAdapter(adapter);
	}

	/**
	 * 选中参会表限制
	 * 
	 * @param limits
	 */
	void syncLimitSelection(String[] limits) {
		// Splits the incoming limits into preset ones, which are checked in the grid and marked in
		// limitSelectedMap, and the rest, which go into othersEdit. For example, [高管, 本科] checks
		// 高管 and writes 本科 into othersEdit.
		List<String> limitList = new ArrayList<String>();
		List<String> alllimitList = new ArrayList<String>();
		for (int i = 0; i < limits.length; i++) {
			String temp = limits[i];
			Log.v("0601", "传过来的参会限制信息为" + temp);
			alllimitList.add(temp);
			for (int j = 0; j < limitOptions.length; j++) {
				if (temp.equals(limitOptions[j])) {

					Log.v("0601", "相同的数值为" + temp);
					limitList.add(temp);
					limitAdapter.check(j);
					String key = limitOptions[j];
					if (limitSelectedMap.get(key) == "1") {

						limitSelectedMap.remove(key);

					} else {

						limitSelectedMap.put(key, "1");
					}
				}

			}

		}
		// 找出其他的添加进去
		Log.v("0618", "otherlimit=" + limitList);
		Log.v("0618", "alllimit=" + alllimitList);
		// 寻找另集
		for (int m = 0; m < limitList.size(); m++) {

			String tempString = limitList.get(m);
			for (int n = 0; n < alllimitList.size(); n++) {

				if (alllimitList.get(n).equals(tempString)) {

					alllimitList.remove(n);
				}

			}

		}
		// 寻找集合里面的不相同项
		Log.v("0618", "alllimit的值为" + alllimitList.toString());
		Log.v("0618", "alllimit.size=" + alllimitList.size());
		if (alllimitList.size() > 0) {
			// Leftover limits are joined with no separator; when there are none, othersEdit is
			// left as it was.
			String other = "";
			for (int k = 0; k < alllimitList.size(); k++) {
				other += alllimitList.get(k);

			}
			othersEdit.setText(other);
		}

	}

	/**
	 * 分享哪些数据字段
	 */
	void syncUserFieldSelection(String[] fields) {
		// Checks each incoming field that matches a user-field name, except 姓名, 电话 and 邮箱, which
		// checkDefaultUserFields has already checked.
		for (int i = 0; i <fields.length; i++) {
			String temp = fields[i];
			for (int j = 0; j < userFieldNames.length; j++) {
				String key = userFieldNames[j];
				if (temp.equals("姓名") || temp.equals("电话") || temp.equals("邮箱")) {
				}
				else { 
					if (temp.equals(key)) {
						userFieldAdapter.check(j);
						String key2 = userFieldNames[j];
						if (userFieldSelected.get(key2) == "1") {

							userFieldSelected.remove(key2);

						} else {

							userFieldSelected.put(key2, "1");
						}
					}
				}

			}
		}
	}

	/**
	 * Replaces tagList with the comma-split tags and rebinds the grid at four columns; a null
	 * string leaves the tags unchanged. Since tagList may be the same object as selectedTags,
	 * clearing it clears both.
	 */
	private void showTagString(String tempString) {
		// 在标签中实现分行
		libGrid.setNumColumns(4);
		if (tempString != null) {
			tagList.clear();
			String[] temps = tempString.split(",");
			for (int j = 0; j < temps.length; ++j) {
				tagList.add(temps[j]);
			}
			Log.v("508", "标签的值为" + tagList.toString());
			PublishLibsAdapter adapter = new PublishLibsAdapter(
					ChangeInfoOrganizationActivity.this, tagList);
			libGrid.setAdapter(adapter);

		}

	}

	/**
	 * Static, so it can be called with any Context. It stores the token as newtoken in the same
	 * config preferences that loadUserId reads; commit writes on the calling thread before
	 * returning.
	 */
	static void saveNewToken(Context context, String txt) {
		SharedPreferences sharedPref = context.getSharedPreferences("config",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("newtoken", txt);
		editor.commit();
	}

	/**
	 * Created along with the activity, so it exists before any posting thread sends to it. The
	 * threads use codes 1 and 3 for server replies and 2 for an exception or an empty reply.
	 */
	private Handler resultHandler = new ChangeInfoHandler(this);

	/**
	 * 将时间转换为时间戳
	 */
	private String toTimestamp(String s) {
		// Parses yyyy-MM-dd HH:mm:ss in the device time zone and keeps the first ten digits of the
		// millisecond value, which are the epoch seconds while milliseconds have 13 digits:
		// 1433122200000 gives 1433122200. A string that fails to parse gives null.
		String res = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		try {
			Date date = simpleDateFormat.parse(s);
			long ts = date.getTime();

			res = String.valueOf(ts);
			res = res.substring(0, 10);
			Log.d("--444444---", res);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Sends the same token request as fetchToken, but the reply goes to
	 * ChangeInfoSubmitTokenCallback; onClick calls this only after every check has passed.
	 */
	private void fetchTokenForSubmit() {
		String dev_id = Secure.getString(
				ChangeInfoOrganizationActivity.this.getContentResolver(),
				Secure.ANDROID_ID);
		long t = System.currentTimeMillis();
		String tokenurlString = "&dev_id=" + dev_id + "&appkey=YOUR_APP_KEY"
				+ "&t=" + t + "&uid=" + userId;
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.eventsite.example/api.php?_c=Token&_a=getToken"
						+ tokenurlString,
				new ChangeInfoSubmitTokenCallback(this));

	}

	/**
	 * Posts the edited form without an image as a URL-encoded body on a background thread.
	 * Free-text values are encoded as UTF-8 so that commas, spaces and Chinese text survive, and
	 * the ticket JSON is encoded as one string. The reply goes to resultHandler with code 3, and
	 * any exception with code 2.
	 */
	public class PostActiveThread extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				String params = "appkey=YOUR_APP_KEY" + "&token=" + token + "&t="
						+ String.valueOf(submitTime) + "&title=" + URLEncoder.encode(title, "UTF-8") + "&desc="
						+ URLEncoder.encode(description, "UTF-8") + "&city=" + URLEncoder.encode(city, "UTF-8")
						+ "&address=" + URLEncoder.encode(addressView.getText().toString(), "UTF-8") + "&all_num="
						+ URLEncoder.encode(allNum, "UTF-8") + "&start_date=" + URLEncoder.encode(startDate, "UTF-8")
						+ "&end_date=" + URLEncoder.encode(endDate, "UTF-8") + "&tags=" + URLEncoder.encode(tagString, "UTF-8")
						+ "&refer_url=&join_limit=" + URLEncoder.encode(joinLimit, "UTF-8")
						+ "&sort=" + URLEncoder.encode(sharedUsers, "UTF-8") + "&ticketArr="
						+ URLEncoder.encode(String.valueOf(ticketInfoJson), "UTF-8") + "&friends=" + friendIds
						+ "&is_private=" + privateFlag + "&active_id=" + activeId;
				Log.v("0624", "修改信息中不带图slibsuser=" + sharedUsers);
				Log.v("0624", "修改信息中active_id=" + activeId);
				Log.v("0624", "修改信息中l=" + String.valueOf(submitTime));
				String ret = HttpPoster
						.postText(
								"http://www.eventsite.example/apiv3.php?_c=PlanActive&_a=doEditActive",
								params);
				Log.v("0528", "post返回的值为" + ret);
				// obtainMessage takes a pooled Message, and the reply text travels in its obj
				// field.
				Message msg = resultHandler.obtainMessage(3, ret);
				resultHandler.sendMessage(msg);
			} catch (Exception e) {
				Message msg = resultHandler.obtainMessage(2, e);
				resultHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * post提交封面图片
	 */

	private class PostActiveWithFileThread extends Thread {

		/**
		 * Sends the same fields as a map, together with a cover file, through postFormWithCover.
		 * It uses coverFile with type jpg when that is set, and otherwise the picked imagePath
		 * with its own extension. Replies go to resultHandler with code 1 and exceptions with code
		 * 2.
		 */
		@Override
		public void run() {
			super.run();
			submitButton.setClickable(true);
			String url = "http://www.eventsite.example/apiv3.php?_c=PlanActive&_a=doEditActive";
			Map<String, String> post = new HashMap<String, String>();
			post.put("appkey", "YOUR_APP_KEY");
			post.put("token", token);
			post.put("t", ""+ String.valueOf(submitTime));
			// 活动标题
			post.put("title", title);
			// 活动简介
			 post.put("desc", description);
			 post.put("city",city);
			// 地点
			post.put("address", addressView.getText().toString());
			// 人数
			post.put("all_num", allNum);
			// 开始时间
			post.put("start_date", startDate);
			// 结束时间
			post.put("end_date", endDate);
			// 标签
			post.put("tags", tagString);
			// 参照
			post.put("refer_url", "");
			// 参会限制
			post.put("join_limit", joinLimit);
			// 共享字段
			post.put("sort", sharedUsers);
			Log.v("0624", "修改信息中带图slibsuser=" + sharedUsers);
			// 票种信息
			post.put("ticketArr", ""+ String.valueOf(ticketInfoJson));
			// 好友集合
			post.put("friends", friendIds);
			// 是否私有
			post.put("is_private", privateFlag);
			// 活动id
			post.put("active_id", activeId);

			Log.v("0601", "时间的信息为" + startDate + "结束的时间为" + endDate);

			try {

				if (coverFile != null) {
					String ret = HttpUploader.postFormWithCover(url, post,
							coverFile, "jpg");
					Log.v("0528", "postfile返回的值为" + ret);
					Message msg = resultHandler.obtainMessage(1, ret);
					resultHandler.sendMessage(msg);
				}

				else {
					String ret = HttpUploader.postFormWithCover(url, post,
							new File(imagePath), imageExtension);
					Log.v("0528", "postfile返回的值为" + ret);
					Message msg = resultHandler.obtainMessage(1, ret);
					resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				Message msg = resultHandler.obtainMessage(2, e);
				resultHandler.sendMessage(msg);
			}
		}

	}

	/**
	 * Sends the same form fields as a multipart upload, with the picked image in the coverPic
	 * part. An empty reply counts as a failure and is sent with code 2 and the empty string; a
	 * non-empty reply is sent with code 1, and an IOException with code 2.
	 */
	public class PostCoverPicThread extends Thread {
		// post 传封面图片

		@Override
		public void run() {
			super.run();
			submitButton.setClickable(true);
			// post封面
			String url = "http://www.eventsite.example/apiv3.php?_c=PlanActive&_a=doEditActive";
			Map<String, String> postFields = new HashMap<String, String>();
			postFields.put("appkey", "YOUR_APP_KEY");
			postFields.put("token", token);
			postFields.put("t", ""+ String.valueOf(submitTime));
			// 活动标题
			postFields.put("title", title);
			// 活动简介
			 postFields.put("desc", description);
			 postFields.put("city",city);
			// 地点
			postFields.put("address", addressView.getText().toString());
			// 人数
			postFields.put("all_num", allNum);
			// 开始时间
			postFields.put("start_date", startDate);
			// 结束时间
			postFields.put("end_date", endDate);
			// 标签
			postFields.put("tags", tagString);
			// 参照
			postFields.put("refer_url", "");
			// 参会限制
			postFields.put("join_limit", joinLimit);
			// 共享字段
			postFields.put("sort", sharedUsers);
			Log.v("0624", "发布中的带图片的slibsuser=" + sharedUsers);
			// 票种信息
			postFields.put("ticketArr", ""
					+ String.valueOf(ticketInfoJson));
			// 好友集合
			postFields.put("friends", friendIds);
			// 是否私有
			postFields.put("is_private", privateFlag);
			// 活动id
			postFields.put("active_id", activeId);

			Map<String, File> files = new HashMap<String, File>();
			// Relies on imagePath having been set by showPickedImage; the File is built from that
			// path.
			files.put("coverPic", new File(imagePath));

			try {

				String answer = HttpUploader.uploadMultipart(url, postFields,
						files);

				Log.v("0701", "带图片的request=" + answer);
				if (answer.equals("")) {
					// 没有返回：交给主线程的resultHandler报告失败并恢复按钮
					Message msg = resultHandler.obtainMessage(2, answer);
					resultHandler.sendMessage(msg);
				} else {
					Message msg = resultHandler.obtainMessage(1, answer);
					resultHandler.sendMessage(msg);
				}
			} catch (IOException e) {
				Message msg = resultHandler.obtainMessage(2, e);
				resultHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * Shows the success toast and schedules ChangeInfoFinishTask after 3000 ms on a Timer. The
	 * task runs on the Timer's own background thread, not the UI thread.
	 */
	final void showSuccessAndExit() {
		Toast.makeText(ChangeInfoOrganizationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
		Timer timer = new Timer();
		timer.schedule(new ChangeInfoFinishTask(this), 3000);
	}

}
