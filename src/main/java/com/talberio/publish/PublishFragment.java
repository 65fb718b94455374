/*
 * Runs the screen where a logged-in user fills in and publishes an event, with fields for title,
 * description, place, head count, start and end time, tags, sign-up fields, join limits, a ticket,
 * invited friends, a cover picture and a private flag. onCreateView reads the uid from the
 * "config" preferences, wires the widgets and then either opens the login screen or requests a
 * token and restores a saved draft. Sub-screens are started with request codes 100, 101, 103, 104
 * and 121, and onActivityResult merges what they return into the shared fields. Submitting runs
 * collectFormData, validates the result and requests a fresh token, and the posting threads then
 * read the same fields and report to the main thread through handler message codes 1, 2 and 3.
 * onStop saves the form as a draft in "config" with saveState, which sets the change flag so the
 * next creation refills the widgets.
 */
package com.talberio.publish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.loadandregister.LoadActivity;
import com.talberio.loadandregister.RegisterActivity;
import com.talberio.message.DateTimeDialog;
import com.talberio.tools.HttpPoster;
import com.talberio.tools.HttpUploader;
import com.talberio.talberio.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the whole form in instance fields that are shared by UI callbacks, activity results, the
 * preference draft and the background posting threads; it listens for clicks, apply-grid item taps
 * and WiperSwitch changes.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PublishFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, WiperSwitch.OnChangedListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The uid is loaded before initState because initState branches on it, and the views are
		// bound before initState because restoring a draft writes into them.
		rootView = inflater.inflate(R.layout.publish_fragment, null);
		loadUid();
		initViews(); 
		initState();
		return rootView;
	}

	private void initState() {
		// An empty uid means nothing is stored under "uid", so only the login screen is opened and
		// no token, draft or friend list is loaded.
		if (uid.length() < 1) {
			openLoadIfNotLogin();
		}else {
			requestToken();
			restoreSaved();
			Log.v("0618", "change=" + changeFlag);
			// restoreSaved has just reloaded changeFlag from preferences, and only saveState ever
			// stores "1", so widgets are refilled only after the form was stopped at least once.
			if(changeFlag.equals("1")){ //浏览过其他页面，提取之前的数据
				Log.v("0619","开始提取之前页面的数据");
				fillFields();
			}
			// Runs after the draft restore, so friends passed in the host activity's intent
			// replace any restored friend list.
			loadIntentFriends();
		}
	}
	
	/**
	 * Also called again by clearForm; initApplyGrid and initLimitGrid clear their name lists
	 * before refilling them, so a repeated call builds fresh adapters rather than duplicate rows.
	 */
	private void initViews() {
		ticketText=(TextView)rootView.findViewById(R.id.tname_publish);
		ticketText.setOnClickListener(this);
		tagLayout=(LinearLayout)rootView.findViewById(R.id.libs_publish);
		tagLine=(TextView)rootView.findViewById(R.id.tvlinepublish);
		inviteLayout=(LinearLayout)rootView.findViewById(R.id.invitefriend_publish);
		inviteLayout.setOnClickListener(this);
		photoView = (ImageView) rootView
				.findViewById(R.id.imgforphoto_publish_fragment);
		addPhotoText = (TextView) rootView
				.findViewById(R.id.addphoto_publish_fragment);
		addressText = (TextView) rootView
				.findViewById(R.id.addressforpublish_publish_fragment);

		submitButton = (Button) rootView
				.findViewById(R.id.btn_publish_fragment);

		peopleCountInput = (EditText) rootView
				.findViewById(R.id.peoplenum_publish_fragment);
		
		markLayout=(LinearLayout) rootView
				.findViewById(R.id.markforjump_publish_fragment);

		/* 初始化标签 */
		tagGrid = (GridView) rootView
				.findViewById(R.id.gridview_publish_fragment);
		
		/* 初始化信息收集 */
		applyGrid = (GridView) rootView
				.findViewById(R.id.gridviewforapply_publish_fragment);
		ticketsText=(TextView) rootView.findViewById(R.id.textviewfortickets_publish_fragmnet);
		photoView.setOnClickListener(this);
		addressText.setOnClickListener(this);
		addPhotoText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		markLayout.setOnClickListener(this);
		ticketsText.setOnClickListener(this);

		initApplyGrid();
		// Must follow initApplyGrid because it calls check on applyAdapter, which that method
		// creates.
		applyDefaults();

		limitGrid = (GridView) rootView
				.findViewById(R.id.gridviewforlimit);
		initLimitGrid();
		
		friendListText=(TextView)rootView.findViewById(R.id.friendlist_publish);
		titleInput=(EditText)rootView.findViewById(R.id.title_publish_fragment);
		descInput=(EditText)rootView.findViewById(R.id.desc_publish_fragment);
		otherInput=(EditText)rootView.findViewById(R.id.edittext_others);
		
		privateSwitch=(Button)rootView.findViewById(R.id.publishswitch);
		privateSwitch.setOnClickListener(this);
		
		this.startTimeInput=(EditText)rootView.findViewById(R.id.startt_time);
		this.endTimeInput=(EditText)rootView.findViewById(R.id.end_time);
		startTimeInput.setOnClickListener(this);
		// The time fields take no focus, so a tap raises the DateTimeDialog instead of the
		// keyboard; collectFormData later expects "yyyy-MM-dd HH:mm" text in them and adds the
		// seconds itself.
		startTimeInput.setFocusable(false);
		endTimeInput.setOnClickListener(this);
		endTimeInput.setFocusable(false);
	}

	View rootView;
	WiperSwitch wiperSwitch;

	private GridView tagGrid; // 标签
	private GridView applyGrid; // 报名时收集的客户信息
	private GridView limitGrid; // 限制参与的人;

	private LinearLayout markLayout; // 跳转的标签页面
	private LinearLayout inviteLayout; //邀请好友的页面
	private LinearLayout tagLayout;
	private LinearLayout extraLayout;
	private LinearLayout extraLayout2;
	
	private TextView ticketText; //显示选择的票的信息
	private TextView tagLine;
	

	private ImageView photoView; // 上传照片
	private TextView addPhotoText; // 添加照片

	Button submitButton; // 发布按钮
	private EditText peopleCountInput;
	private EditText titleInput;
	private EditText descInput;
	private EditText otherInput;
	PublishApplyCheckAdapter limitAdapter;
	private TextView addressText;
	private TextView ticketsText;
	private TextView friendListText; //邀请好友的列表名称
	private TextView beginTimeText; //开始日期
	private TextView beginHourText; //开始时间
	private TextView endTimeText; //结束日期
	private TextView endHourText; //结束小时

	private PublishApplyCheckAdapter applyAdapter;

	private List<String> tagsList = new ArrayList<String>();

	/**
	 * Order matters: index i is both the apply adapter position and the checked-array index read
	 * in collectFormData and collectLibs, and indices 0 to 2 are the fixed defaults.
	 */
	private String[] applyNames = {"姓名", "电话", "邮箱", "年龄", "公司",
			"部门", "学历", "月收入", "性别" };
	/**
	 * Index i matches the limit adapter position and limitChecked[i].
	 */
	String[] limitNames = { "决策人", "合伙人", "高管" };

	private List<String> applyList = new ArrayList<String>();
	private List<String> limitList = new ArrayList<String>();
	/**
	 * Per-property "1" markers toggled whenever an apply item is checked or unchecked through this
	 * fragment.
	 */
	private HashMap<String, String> applyMap = new HashMap<String, String>();
	HashMap<String, String> limitMap = new HashMap<String, String>();
	private String picPath = null;
	private String friendNames="";
	String imagePath = "";
	private List<String> unusedList=new ArrayList<String>();
	private String joinLimit = ""; // 限定参与人群
	private String sortLibs = ""; // 等同于用户信息库
	private String tags = ""; // 标签
	List<String> friendIds = new ArrayList<String>(); // 好友的ID
	/**
	 * Sent unchanged as is_private; the click handler, onChanged and resetPrivate keep it and the
	 * photo views in step.
	 */
	private String isPrivate = "0"; // 默认为0, 1代表私密活动，显示没有图片的样式
    List<HashMap<String, String>> ticketList = new ArrayList<HashMap<String,String>>();
	private String cityName="北京";
	private EditText startTimeInput; // 开始时间
	private EditText endTimeInput; // 结束时间
	private Button privateSwitch;// 判断是否是私密活动的switch按钮

	String token; // token值
	/**
	 * Becomes "1" in saveState and is reloaded by restoreSaved; initState refills the widgets only
	 * when it is "1".
	 */
	private String changeFlag="0"; //当前页面数据更改标签0未更改，1更改

	//发布活动的表单中的数据
	private String imageSuffix;
	private String uid;
	Long timestamp;
	private String title; // 主题
	private String desc; // 活动介绍
	private String address; // 地址
	private String allNum;// 参与人数
	private String startDate; // 开始时间
	private String endDate; // 结束时间
	String unusedString;
	Long unusedLong;
	private String unusedStr;
	private String unusedValue;
	private String spareValue;
	Uri imageUri;
	
	/**
	 * Ten-digit second strings from dateToTimestamp, or null when the entered text could not be
	 * parsed.
	 */
	private String startTimestamp; //活动的开始时间戳
	private String endTimestamp; //活动的结束时间戳
	private String libsFor101; //101界面发过来的标签数据
	
	//临时存放的发布活动的表单数据
	private String haveTicketFlag; //是否选择了票种信息
	private String otherAddress; 
	private String ticketName;
	private String ticketNum; 
	private String ticketPrice;
	private String ticketInfo; 
	private String ticketAudit; 
    private String ticketStartDate;
    private String ticketEndDate;
	private String friends;
	JSONObject ticketInfoJson;
	private JSONArray ticketArray;
	
	com.lidroid.xutils.http.HttpHandler xutilsRequest;
	HttpUtils httpClient;
	
	/**
	 * Derived from the order_sdate and order_edate of the last ticket handled by fillTicketJson or
	 * hasTickets.
	 */
	private String ticketBeginTs;
	private String ticketEndTs;

	/**
	 * Main-thread receiver for the posting threads: code 1 for a non-empty multipart reply, 3 for
	 * a non-empty text-post reply, 2 for an empty reply or a caught exception.
	 */
	public Handler handler = new PublishHandler(this);


	private void initLimitGrid() {
		limitList.clear();
		fillLimitItems();
		limitAdapter = new PublishApplyCheckAdapter(getActivity(), limitList);
		limitGrid.setAdapter(limitAdapter);
		// The limit grid gets a separate listener object, while taps on the apply grid come to
		// this fragment's onItemClick.
		limitGrid.setOnItemClickListener(new PublishItemClickListener(this));
	}

	private void initApplyGrid() {
		applyList.clear();
		fillApplyItems();
		applyAdapter = new PublishApplyCheckAdapter(getActivity(), applyList);
		applyGrid.setAdapter(applyAdapter);
		applyGrid.setOnItemClickListener(this);

	}
	
	/**
	 * Current time in seconds, set on each submit and compared with the event start.
	 */
	private int now; //获得当前的时间戳

	@Override
	public void onClick(View v) {
		// Each branch either opens a picker or changes local state; the request codes used here
		// are matched in onActivityResult.
		switch (v.getId()) {
		
			case R.id.startt_time:
				
				DateTimeDialog startdlg = new DateTimeDialog(getActivity(), null);
				startdlg.showDialog(startTimeInput);
		
				break;
				
			case R.id.end_time:
				
				DateTimeDialog enddlg = new DateTimeDialog(getActivity(), null);
				enddlg.showDialog(endTimeInput);
			
				break;
				
			//点击选票
			case R.id.tname_publish:
				Intent ticketintent=new Intent(getActivity(),TicketchooseActivity.class);
				ticketintent.putExtra("peoplenum", this.peopleCountInput.getText().toString().trim());
				// Only the first ticket map is passed back to the ticket screen, together with the
				// current head count text.
				if(ticketList.size()>0 && ticketList!=null){
					ticketintent.putExtra("tinfo", ticketList.get(0));
					Log.v("0529", "传过去的票的信息为"+ticketList.toString());
				}
				startActivityForResult(ticketintent, 104);
				break;

			// 跳转到地理位置
			case R.id.addressforpublish_publish_fragment:
				// The city is reset to its default before each map pick and is replaced only when
				// the result carries a non-empty "ct".
				cityName="北京";
				Intent intent = new Intent(getActivity(),
						PublishGeoMapActivity.class);
				if(address!=null){
					intent.putExtra("adds", address);
				}
				startActivityForResult(intent, 100);
				break;

			// Toggles between "0" and "1" and swaps which of the photo view and the add-photo text
			// is visible, the same way onChanged does.
			case R.id.publishswitch:
				if (isPrivate.equals("0")) {
					privateSwitch.setBackgroundResource(R.drawable.tuoyuan_yes);
					isPrivate="1";
					photoView.setVisibility(View.GONE);
					addPhotoText.setVisibility(View.VISIBLE);
				}
				else if(isPrivate.equals("1")){
					privateSwitch.setBackgroundResource(R.drawable.tuoyuan_no);
					isPrivate="0";
					photoView.setVisibility(View.VISIBLE);
					addPhotoText.setVisibility(View.GONE);
				}
				
				break;
				
			case R.id.addphoto_publish_fragment:
				// Only shows the photo view again; isPrivate and the switch background are left as
				// they are.
				photoView.setVisibility(View.VISIBLE);
				break;
				
			case R.id.imgforphoto_publish_fragment:
				Intent imageintent =new Intent(Intent.ACTION_PICK,
			            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The picked image comes back under code 121, where its content Uri is resolved to
				// a file path.
				startActivityForResult(imageintent, 121);
				Log.v("0629", "点击了图片");
			    break;
			    
			case R.id.markforjump_publish_fragment:
				Intent labelintent=new Intent(getActivity(),AddmarkActivity.class);
				// The cast holds because tagsList is always created as an ArrayList.
				labelintent.putStringArrayListExtra("libs", (ArrayList<String>) tagsList);
				startActivityForResult(labelintent, 101);
				break;
			case R.id.invitefriend_publish:
				Intent friendintent=new Intent(getActivity(), InviteFriendActivity.class);
				if(friends!=null && friends.length()>0){
					friendintent.putExtra("fid", friends);
					Log.v("0701", "friends="+friends);
				}
				startActivityForResult(friendintent, 103);
				
				break;
			// 提交日期并跳转到个人中心——活动管理
			case R.id.btn_publish_fragment:
				
				// Runs first so allNum, tags and the four timestamps reflect the widgets before
				// any check reads them.
				collectFormData();

				Log.v("0616", "friends="+friends);
				
				//获得当前时间的时间戳
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				String str = simpleDateFormat.format(new Date(System.currentTimeMillis()));
				Log.v("0615", "str="+str);
				now = Integer.parseInt(dateToTimestamp(str));
				Log.v("0615", "now="+now);

				// Text shorter than three characters counts as no time chosen.
				if(startTimeInput.getText().length()<3){
					Toast.makeText(getActivity(), "活动开始时间不能为空", Toast.LENGTH_SHORT)
					.show();
					break;
				}
				
				if(endTimeInput.getText().length()<3){
					Toast.makeText(getActivity(), "活动结束时间不能为空", Toast.LENGTH_SHORT)
					.show();
					break;
				}

				if (titleInput.getText().length() < 1) {
					Toast.makeText(getActivity(), "活动主题不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				
				if(this.addressText.getText().length()<1){
					Toast.makeText(getActivity(), "活动地点不能为空", Toast.LENGTH_SHORT)
					.show();
					break;
				}
				
				// allNum is the trimmed head count text, so blank input is rejected here.
				if (allNum.length() < 1) {
					Toast.makeText(getActivity(), "允许人数不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}

				// tags is rebuilt from tagsList, which stays empty until tags come back under code
				// 101 or are restored.
				if (tags.length() < 1) {
					Toast.makeText(getActivity(), "请选择标签", Toast.LENGTH_SHORT)
							.show();
					break;
				}

			if(ticketList==null||ticketList.size()<1){
				Toast.makeText(getActivity(), "请选择收费方式", Toast.LENGTH_SHORT)
						.show();
				break;
			}

				Log.v("0611", "params1.length()="+ticketInfoJson.length());

				// dateToTimestamp returns null for text it cannot parse, so this catches bad event
				// times and bad ticket times before the int parsing below.
				if(startTimestamp==null||endTimestamp==null||ticketBeginTs==null||ticketEndTs==null){ //时间无法解析
					Toast.makeText(getActivity(), "时间格式不对，请重新选择活动和票的时间", Toast.LENGTH_SHORT).show();
					break;
				}
				// The ten-digit second values fit in an int as long as they stay below 2147483647.
				int starttime=Integer.parseInt(startTimestamp); //活动开始时间
				int endtime=Integer.parseInt(endTimestamp); //活动结束时间
				Integer.parseInt(ticketBeginTs); //票种开始时间
				int ticketendtime=Integer.parseInt(ticketEndTs); //票种结束时间

				// Both comparisons are in seconds; an equal start and end, or a ticket ending
				// exactly at the event end, passes.
				if(starttime>endtime){
					Toast.makeText(getActivity(), "活动开始时间不能大于活动结束时间",
							Toast.LENGTH_SHORT).show();
					break;
				}
				if(ticketendtime>endtime){
					Toast.makeText(getActivity(), "票的结束时间不能大于活动的结束时间",
							Toast.LENGTH_SHORT).show();
					break;
				}

				if (uid.length() < 1) {
					Toast.makeText(getActivity(), "请先登录",
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				if(descInput.getText().toString().length()<1){
					Toast.makeText(getActivity(), "请输入活动简介", Toast.LENGTH_SHORT).show();
					break;
				}
				
				// A start equal to the current second passes; only a start strictly in the past is
				// rejected.
				if(starttime<now){
					Toast.makeText(getActivity(), "活动开始时间不能小于系统当前时间", Toast.LENGTH_SHORT).show();
					break;
				}

				// The button is disabled and restyled before the network work starts; the posting
				// threads make it clickable again when they run.
				this.submitButton.setClickable(false); // 发送请求的同时设置为不可点击
				this.submitButton.setBackgroundResource(R.drawable.roundnessbutton_outtime); //设置非点击样式
				
				// Only the token request is issued here; the form itself is not posted from this
				// method.
				requestTokenForPublish();            //重新请求token
				
				
				Toast.makeText(getActivity(), "请稍后", Toast.LENGTH_SHORT)
				.show();
				break;

		}
	}
	
	/* 功能：请求token值  */
	private void requestToken() {
		// Builds the query from the device ANDROID_ID, the current millisecond time and the uid,
		// and hands the reply to a PublishTokenCallback that holds this fragment.
		String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		Long t = System.currentTimeMillis();
		String tParams = "&dev_id=" + device_id + "&appkey=YOUR_APPKEY&t=" + t
				+ "&uid=" + uid;
		Log.v("507", "得到的t的值为" + t);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, "http://api.events.example/api.php?_c=Token&_a=getToken" + tParams,
				new PublishTokenCallback(this));
	}
	
	
	/**
	 * 收集表单数据
	 */
	public void collectFormData() {
		// Copies the widgets into the form fields read by the submit checks and the posting
		// threads; timestamp is the current millisecond time sent as "t".
		unusedList.clear();
		timestamp = System.currentTimeMillis();
		title = titleInput.getText().toString().trim();
		desc = descInput.getText().toString().trim();
		allNum = peopleCountInput.getText().toString().trim();
		// Adds ":00" so the "yyyy-MM-dd HH:mm" text matches the "yyyy-MM-dd HH:mm:ss" pattern that
		// dateToTimestamp parses.
		startDate = startTimeInput.getText().toString() + ":"
				+ "00";
		endDate = endTimeInput.getText().toString() + ":"
				+ "00";
		
		startTimestamp=dateToTimestamp(startDate);
		endTimestamp=dateToTimestamp(endDate);
		Log.v("0511", "转换成时间戳之后的值为——开始"+startTimestamp+"结束"+endTimestamp);

		applyChecked = applyAdapter.getChecked();
		sortLibs="";
		Log.v("0618","getlibsuser.length="+applyChecked.length);
		// Joins the names of the checked apply items; a comma follows every checked item except
		// the one at the last index, so checking only 0, 1 and 2 of nine gives "姓名,电话,邮箱,".
		for (int i = 0; i < applyChecked.length; i++) {
			if (applyChecked[i] == true) {
				String property = applyNames[i];
				if (applyChecked.length == i + 1) {
                     sortLibs=sortLibs+property;
				} else {

					sortLibs = sortLibs + property + ",";
					Log.v("0618", "i="+i);
				}

			}

		}
		
		String finalslibuser=""; //取出其中非空字符串，重新组装
		// String.split drops trailing empty strings, so rejoining "姓名,电话,邮箱," yields "姓名,电话,邮箱";
		// with nothing checked, split returns one empty string and the result stays "".
		String[] finaltemp=sortLibs.split(",");
		if(finaltemp.length>0){
			for(int i=0;i<finaltemp.length;i++){
				if(finaltemp.length==i+1){
					finalslibuser+=finaltemp[i];
				}
				else{
					finalslibuser+=(finaltemp[i]+",");
				}
			}
			Log.v("0618", "finalslibuser="+finalslibuser);
			sortLibs=finalslibuser;
		}
		Log.v("0618", "slibsuser=" + sortLibs);

		limitChecked = limitAdapter.getChecked();
		joinLimit ="";
		// Same join for the limit items; checking only item 0 gives "决策人," before the clean-up
		// below turns it into "决策人".
		for (int i = 0; i < limitChecked.length; i++) {
			if (limitChecked[i] == true) {
				String property = limitNames[i];
				if (limitChecked.length == i + 1) {
					joinLimit = joinLimit + property;

				} else {

					joinLimit = joinLimit + property + ",";
				}
			}
		}
		
		String finalslimit=""; //取出其中非空字符串，重新组装
		String[] finaltemp2=joinLimit.split(",");
		if(finaltemp2.length>0){
			for(int i=0;i<finaltemp2.length;i++){
				if(finaltemp2.length==i+1){
					finalslimit+=finaltemp2[i];
				}
				else{
					finalslimit+=(finaltemp2[i]+",");
				}
			}
			Log.v("0618", "finalslimit="+finalslimit);
			joinLimit=finalslimit;
		}
		Log.v("0618", "slimit=" + joinLimit);
		
		String otherlimits=otherInput.getText().toString().trim();
		// Free text from the extra input is appended after a comma only when it is longer than one
		// character.
		if(otherlimits.length()>1){ //来自输入框
			joinLimit=joinLimit+","+otherlimits;
		}

		tags="";
		// Tags are joined with no trailing comma, so ["a","b"] becomes "a,b" and an empty list
		// gives "".
		for (int i = 0; i < tagsList.size(); i++) {
			String tag=tagsList.get(i);
			if(tagsList.size()==i+1){
			    tags=tags+tag;			
			}
			else{
				tags=tags+tag+",";
			}
		}
		Log.v("0618", "sLibs=" + tags);

	}

	public void fillApplyItems() {
		// Appends to applyList, so callers clear the list first.
		for (int i = 0; i < applyNames.length; i++) {
			applyList.add(applyNames[i]);
		}
	}

	public void fillLimitItems() {
		for (int i = 0; i < limitNames.length; i++) {
			limitList.add(limitNames[i]);
		}
	}

	// 前三项为默认选项，不可取消
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions 0 to 2 do nothing, which keeps the three default sign-up fields
        // checked; other positions toggle the adapter check and the matching applyMap entry.
        if(position==0 || position==1 || position==2){
        }
        else{
		applyAdapter.check(position);
		String property = applyNames[position];
		if (applyMap.get(property) == "1") {
			applyMap.remove(property);
		} else {
			applyMap.put(property, "1");
		}}

	}
	
	public void applyDefaults(){

		// Checks the first three apply items and marks them in applyMap; initViews calls it right
		// after the adapter is built.
		for (int i = 0; i < 3; i++) {
			String property =applyNames[i];
			applyAdapter.check(i);
			applyMap.put(property, "1");
		}
	}
	
	/**
	 * Accepts a path only when the text after its last dot, lowercased, is jpg, gif, png, jpeg or
	 * bmp, so "a/IMG.JPG" is taken as "jpg"; a null path or one with no dot is ignored without a
	 * message.
	 */
	public void showPic(String picSrc){
		Log.v("502", "picSrc"+picSrc);
		if(picSrc!=null){
			String[] ary=picSrc.split("\\.");
			if(ary.length > 1){
				String suffix=ary[ary.length-1].toLowerCase(Locale.ROOT); //最后一个点之后的扩展名
				if(
				!suffix.equals("jpg") && !suffix.equals("gif")
				&& !suffix.equals("png") && !suffix.equals("jpeg")
				&& !suffix.equals("bmp")
				){
					Toast.makeText(getActivity(), "文件类型错误，请重新选择", Toast.LENGTH_SHORT).show();
				}
				else{
					Log.v("0615", "suffix="+suffix);
					// These two fields are what the posting threads use for the cover file and its
					// type.
					imageSuffix=suffix;
					imagePath=picSrc;
					// Only a 100 by 100 thumbnail is shown; the full file at imagePath is what
					// gets uploaded.
					Bitmap tupianselected = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(picSrc), 100, 100);
					photoView.setScaleType(ImageView.ScaleType.FIT_XY);
					photoView.setImageBitmap(tupianselected);
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 1117){
			Log.v("0525", "publish界面的");
		}
		
		// Address result: "ad" replaces the address and its label when present.
		if (requestCode == 100) { // 地址代码
			if (resultCode == Activity.RESULT_OK) {
				address = data.getStringExtra("ad");
				if(address!=null){
					addressText.setText(address);
				}
				if(cityName!=null){
					if(!data.getStringExtra("ct").equals("")){
						cityName=data.getStringExtra("ct");
					}
				}
			}
		}
		
		// Tag result: "alllibs" is a comma-joined string that is shown in the tag grid and kept in
		// libsFor101 for the draft.
		if(requestCode == 101){ //标签代码
			Log.v("101", "3");
			if(resultCode==Activity.RESULT_OK){
				tagGrid.setVisibility(View.VISIBLE);
				tagLayout.setVisibility(View.VISIBLE);
				tagLine.setVisibility(View.VISIBLE);
				libsFor101=data.getStringExtra("alllibs");
				showTags(libsFor101);
				
				Log.v("0602", "自定义标签传过来的数据为"+data.getStringExtra("alllibs"));
			}
		}
		
		if (requestCode == 103) { //邀请好友代码
			Log.v("505", "3");
			// A new token is requested whatever the result code is.
			requestToken(); 
			if (resultCode == Activity.RESULT_OK) {
				List<String> listforname = new ArrayList<String>();
				listforname=data.getStringArrayListExtra("lastlist");
				// Both name and id lists are replaced on OK, and friends becomes the ids joined by
				// commas, so ["7","9"] gives "7,9".
				friendIds=data.getStringArrayListExtra("lastlistid");
				friendNames = "";
				friends="";
				for (int i = 0; i < listforname.size(); i++) {
					if(i==listforname.size()-1){
						friendNames += listforname.get(i);	
					}
					else{
						friendNames += listforname.get(i)+",";
					}
				}
				
				for (int i = 0; i < friendIds.size(); i++) {
					if(i==friendIds.size()-1){
						friends += friendIds.get(i);
						Log.v("0516", "好友id列表friends="+friends);
					}
					else{
						friends += friendIds.get(i)+",";
					}
				}
				
				friendListText.setText(friendNames);
			}
		}
		
		if (requestCode == 104) { //票种代码
			Log.v("505", "3");
			if (resultCode == Activity.RESULT_OK) {
				// Ticket result: the whole list is replaced, then fillTicketJson rebuilds the JSON
				// and the ticket timestamps from it.
				ticketList = (List<HashMap<String, String>>)data.getSerializableExtra("lticket");
				fillTicketJson(ticketList);
				Log.v("0511", "c传过来的票种信息为"+ticketList.toString());
			}
		}
		
		// Image result: the content Uri is queried for the MediaStore DATA column, the first row
		// gives the file path, and showPic validates and shows it.
		if(requestCode == 121 && resultCode == Activity.RESULT_OK){
		    imageUri=data.getData();
		    Log.v("0629", "启动图片"+imageUri);
		    if(imageUri!=null){
		    	String [] picstrings = {MediaStore.Images.Media.DATA};
		        Cursor cursor = getActivity().getContentResolver().query(imageUri, picstrings, null, null, null);
		        Log.v("0629", "cursor="+cursor);
		        if(cursor!=null){
		        	int index = cursor.getColumnIndexOrThrow(picstrings[0]);
			        cursor.moveToFirst();
			        picPath = cursor.getString(index);
					Log.v("0629", "启动图片"+picPath);
			        showPic(picPath);
		        }
		    }else{
		    	Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
		    	return;
		    }
		  
		  }
		
		if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
			String tdata = data.getStringExtra("tdata");
			String ttime = data.getStringExtra("ttime");
			if(tdata!=null && ttime!=null){
				beginTimeText.setText(tdata);
				beginHourText.setText(ttime);
			}
		}
		if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
			String tdata = data.getStringExtra("tdata");
			String ttime = data.getStringExtra("ttime");
			if(tdata!=null && ttime!=null){
				endTimeText.setText(tdata);
				endHourText.setText(ttime);
			}
		}
	}
	
	/**
	 * Builds {"ticketinfo":[...]} with one object per ticket; ticketText and the two ticket
	 * timestamps are overwritten on each pass, so they end up reflecting the last ticket.
	 */
	private void fillTicketJson(List<HashMap<String, String>> tickets) {
		ticketInfoJson=new JSONObject();
		ticketArray=new JSONArray(); //提示票组数组
		
		for(int i=0; i<tickets.size(); i++){
			HashMap<String, String> tempmap=new HashMap<String, String>();
			tempmap=tickets.get(i);
			String  ticketType  =tempmap.get("order_date_type"); //票种类型
		    String  ticketnum   =tempmap.get("num"); //票种数量
			String  ticketPrice =tempmap.get("price");  //票价格
		    String  ticketName  =tempmap.get("name"); //票名称
		    // Any price other than "0" is added to the name, so name "A" with price "50" becomes
		    // "A :50", and that longer name is also what goes into the JSON.
		    if(!ticketPrice.equals("0")){
		    	ticketName=ticketName+" :"+ticketPrice;
		    }
		    ticketText.setText(ticketName);
		    
		    
			String  ticketInfo  =tempmap.get("ticket_info"); //说明
		    String  ticketAudit =tempmap.get("is_audit"); //是否需要审核
		    String  ticketEndDate=tempmap.get("order_edate"); //结束日期
		    String  ticketStartDate=tempmap.get("order_sdate"); //开始日期
		    
		    // Ticket dates get the same ":00" suffix as the event times before they are converted
		    // to seconds.
		    this.ticketBeginTs=dateToTimestamp(ticketStartDate+":"+"00");
		    this.ticketEndTs=dateToTimestamp(ticketEndDate+":"+"00");
		    
		    try {
				JSONObject ticketobj=new JSONObject();
				ticketobj.put("num", ticketnum);
				ticketobj.put("order_date_type", ticketType);
				ticketobj.put("price", ticketPrice);
				ticketobj.put("name", ticketName);
				ticketobj.put("ticket_info", ticketInfo);
				ticketobj.put("is_audit", ticketAudit);
				ticketobj.put("order_edate", ticketEndDate);
				ticketobj.put("order_sdate", ticketStartDate);
				ticketArray.put(ticketobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		try {
			ticketInfoJson.put("ticketinfo", ticketArray);
			Log.v("506", ticketInfoJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	    
	
	/**
	 * Repeats the uid check, so it opens the login screen only while no uid is stored.
	 */
	public void openLoadIfNotLogin() {
		if (uid.length() < 1) {
			Intent loadIntent = new Intent(getActivity(), LoadActivity.class);
			startActivity(loadIntent);
		}
	}
	
	public void openLoad() {
		Intent loadIntent = new Intent(getActivity(), LoadActivity.class);
		startActivity(loadIntent);
	}
	
	public void openRegister() {
		Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
		startActivity(registerIntent);
	}

	/**
	 * Same effect as tapping the private button: checked means private ("1") and hides the photo
	 * view.
	 */
	@Override
	public void onChanged(WiperSwitch ws, boolean checked) {
		if (checked == true) { //是私密活动，不需要上传图片
			photoView.setVisibility(View.GONE);
			addPhotoText.setVisibility(View.VISIBLE);
			isPrivate = "1";
		} else {
			photoView.setVisibility(View.VISIBLE);
			addPhotoText.setVisibility(View.GONE);
			isPrivate = "0";
		}
	}

	private void loadUid() {

		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Defaults to "", and callers treat an empty uid as not logged in.
		uid = sharedPreferences.getString("uid", "");
	}
	
	

	/**
	 * URL-encodes the String.valueOf form of the value as UTF-8, so a null value is sent as
	 * "null"; UTF-8 is always supported, so the checked exception is only rethrown as an unchecked
	 * one.
	 */
	private static String formValue(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 转换时间戳
	 */
	public String dateToTimestamp(String date){
		// Parses in the device time zone and keeps the first ten digits of the millisecond value,
		// so 1700000000000 ms gives "1700000000"; text that fails to parse returns null.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		
		String seconds = null;
		
		try {
			long tempTime = sim.parse(date).getTime();
			String tresult = String.valueOf(tempTime);
			seconds = tresult.substring(0, 10);
			Log.d("--444444---", seconds);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return seconds;
	}
	
	

	private void showTags(String joinedTags) {
		// Uses four columns, and tagsList is replaced only when a non-null string is given; it is
		// also the list that collectFormData joins into tags.
		tagGrid.setNumColumns(4);
		if(joinedTags!=null){
			tagsList.clear();
			String[] taglist =joinedTags.split(",");
			for(int i=0; i<taglist.length; i++){
				tagsList.add(taglist[i]);
			}
	
			Log.v("0618", "标签的值为"+tagsList.toString());	
			tagGrid.setAdapter(new PublishLibsAdapter(getActivity(), tagsList));		
		}
		
	}
	
	
	/**
	 * 通过发布活动页面的获取token方法
	 */
	private void requestTokenForPublish() {
		// Sends the same token query as requestToken but passes the reply to
		// PublishTokenRequestCallback; only the submit branch calls it.
		String device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		Long t = System.currentTimeMillis();
		String tParams = "&dev_id=" + device_id + "&appkey=YOUR_APPKEY&t=" + t
				+ "&uid=" + uid;
		Log.v("507", "得到的t的值为" + t);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, "http://api.events.example/api.php?_c=Token&_a=getToken" + tParams,
				new PublishTokenRequestCallback(this));
	}
	
	//从启动页面的intent中读取已邀请的好友
	private void loadIntentFriends() {
		// Reads both name and id lists from the host activity's intent, and only when both are
		// present does it rebuild friendNames, friends and the label.
		Intent intent = getActivity().getIntent();
		List<String> listforname = intent.getStringArrayListExtra("listforname");
		List<String> listforid = intent.getStringArrayListExtra("listforid");
		if (listforname != null && listforid != null) {
			friendNames = "";
			friends = "";
			for (int i = 0; i < listforname.size(); i++) {
				if(i==listforname.size()-1){
					friendNames += listforname.get(i);
				}
				else{
					friendNames += listforname.get(i)+",";
				}
			}
			
			for (int i = 0; i < listforid.size(); i++) {
				if(i==listforid.size()-1){
					friends += listforid.get(i);
				}
				else{
					friends += listforid.get(i)+",";
				}
			}
			
			friendListText.setText(friendNames);
		}
	}
	
	
	/**
	 * Posts the collected fields plus the cover file through HttpUploader.postFormWithCover; it
	 * reads fragment fields from a background thread, so collectFormData must have run before it
	 * starts.
	 */
	public class PostActiveFileThread extends Thread {

		@Override
		public void run() {
			super.run();
			submitButton.setClickable(true); // 父布局的点击
			
		     Map<String, String> params = new HashMap<String, String>();
		    
		     
			params.put("appkey", "YOUR_APPKEY");
			params.put("token", token);
			params.put("t", timestamp + "");
			params.put("title", title);
			params.put("desc", desc);
			params.put("city", cityName);
			params.put("address", addressText.getText().toString());
			params.put("all_num", allNum);
			params.put("start_date", startDate);
			params.put("end_date",endDate);
			params.put("tags", tags);
			params.put("refer_url", "");
			params.put("join_limit", joinLimit);
			params.put("sort", sortLibs);
			Log.v("0624", "发布中的带图片的slibsuser="+sortLibs);
			// Concatenating the JSONObject sends its JSON text.
			params.put("ticketArr", ticketInfoJson+"");
		    params.put("friends", friends);
		    params.put("is_private", isPrivate);
		    
		  
			try {
				String response = HttpUploader.postFormWithCover("http://api.events.example/apiv3.php?_c=PlanActive&_a=addActive", params, new File(imagePath), imageSuffix);
				Log.v("0529", "票种信息收集全后发送的信息为"+ticketInfoJson.toString());
				Log.v("0529", "friends="+friends);
				Log.v("0529", "postfile返回的值为" + response);
				
				// An empty reply is reported as code 2 and any other reply as code 1, and every
				// caught exception is also sent as code 2 so the handler always hears back.
				if(response.toString().equals("")){ //交给主线程的handler提示并恢复按钮
					handler.sendMessage(handler.obtainMessage(2, response));
				}else{
					Message msg = handler.obtainMessage(1, response);
					handler.sendMessage(msg);
				}
				
			} catch (Exception e) {
				Message msg = handler.obtainMessage(2, e);
				handler.sendMessage(msg);
			}
		}
	}
	
	
	/**
	 * Sends the fields as a URL-encoded text body with no picture; refer_url is always sent empty.
	 */
	public class PostActiveThread extends Thread {

		@Override
		public void run() {
			super.run();
			submitButton.setClickable(true); // 父布局的点击
			String body = "appkey=YOUR_APPKEY&token=" + formValue(token) + "&t="
					+ formValue(timestamp) + "&title=" + formValue(title) + "&desc=" + formValue(desc) + "&city="
					+ formValue(cityName) + "&address=" + formValue(addressText.getText().toString()) + "&all_num=" + formValue(allNum)
					+ "&start_date=" + formValue(startDate) + "&end_date=" + formValue(endDate)
					+ "&tags=" + formValue(tags) + "&refer_url=" + "&join_limit="
					+ formValue(joinLimit) + "&sort=" + formValue(sortLibs) + "&ticketArr="
					+ formValue(ticketInfoJson) + "&friends=" + formValue(friends) + "&is_private="
					+ formValue(isPrivate);
			Log.v("0624", "发布中的不带图片的slibsuser="+sortLibs);
			String response = HttpPoster.postText("http://api.events.example/apiv3.php?_c=PlanActive&_a=addActive", body);
			Log.v("0528","post返回的值为" + response);
			// An empty reply is treated as a network failure (2), and any other reply is sent as
			// code 3.
			Message msg = handler.obtainMessage(response.equals("") ? 2 : 3, response); //无返回时按网络错误处理
			handler.sendMessage(msg);
		}
	}
		
		/**
		 * Posts the fields as multipart data with the file at imagePath under "coverPic"; a
		 * non-empty reply gives code 1, while an empty reply or an IOException gives code 2.
		 */
		public class PostActiveCoverThread extends Thread {

			@Override
			public void run() {
				super.run();
				submitButton.setClickable(true); // 父布局的点击
				
			     Map<String, String> params = new HashMap<String, String>();
			    
			     
				params.put("appkey", "YOUR_APPKEY");
				params.put("token", token);
				params.put("t", timestamp + "");
				params.put("title", title);
				params.put("desc", desc);
				params.put("city", cityName);
				params.put("address", addressText.getText().toString());
				params.put("all_num", allNum);
				params.put("start_date", startDate);
				params.put("end_date",endDate);
				params.put("tags", tags);
				params.put("refer_url", "");
				params.put("join_limit", joinLimit);
				params.put("sort", sortLibs);
				Log.v("0624", "发布中的带图片的slibsuser="+sortLibs);
				params.put("ticketArr", ticketInfoJson+"");
			    params.put("friends", friends);
			    params.put("is_private", isPrivate);
			     
			    Map<String, File> files=new HashMap<String, File>();
			    files.put("coverPic", new File(imagePath));
			  
				try {
					String response= HttpUploader.uploadMultipart("http://api.events.example/apiv3.php?_c=PlanActive&_a=addActive", params, files);
					Log.v("0701", "带图片的request="+response);
					if(response.toString().equals("")){ //交给主线程的handler提示并恢复按钮
						handler.sendMessage(handler.obtainMessage(2, response));
					}else{
						Message msg = handler.obtainMessage(1, response);
						handler.sendMessage(msg);
					}
					
				} catch (IOException e) {
					Message msg = handler.obtainMessage(2, e);
					handler.sendMessage(msg);
				}
			}
		}
		
		/** 保存之前页面的数据*/
		public void saveState(){
			// Called from onStop; it stores the draft under fixed keys in "config" (the start date
			// uses "start_date1") and sets changeFlag so the next creation refills the widgets.
			Log.v("0619", "触发保存代码~~~~~~~~~~");
			changeFlag="1";
			this.title=titleInput.getText().toString().trim();
			this.allNum=peopleCountInput.getText().toString().trim();
			this.startDate=startTimeInput.getText().toString();
			this.endDate=endTimeInput.getText().toString();
			this.desc=descInput.getText().toString().trim();
			this.otherAddress=otherInput.getText().toString();
			// These two rebuild joinLimit and sortLibs from the grid checks so the saved values
			// match what is on screen; the free text is saved separately as "otheradd".
			collectLimit(); //收集参见限制信息
			collectLibs(); //收集免费报名的信息
			SharedPreferences prefs=getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("change", changeFlag); //确定是否保存
			editor.putString("tit", title); //主题
			editor.putString("all_num", allNum); //参与人数
			editor.putString("start_date1", startDate);
			editor.putString("end_date", endDate);
			editor.putString("desc", desc);
			editor.putString("adds", address);
			editor.putString("otheradd", otherAddress);
			editor.putString("slimit", joinLimit);
			editor.putString("slibsuser",sortLibs);
			if(picPath!=null){ //保存图片的路径
				editor.putString("picPath", picPath);
			}
			
			if(libsFor101!=null){ //保存101页面的标签
				editor.putString("alllibsfor101", libsFor101);
			}
			
			// Friends are saved only when the name string is longer than one character; otherwise
			// both keys are written empty.
			if(friendNames!=null && friendNames.length()>1){
				editor.putString("lname", friendNames);
				editor.putString("friends", friends);
			}else{ //没有邀请好友的情况
				editor.putString("lname","");
				editor.putString("friends", "");
			}
			
			
			// hasTickets also copies the last ticket's fields into ticketName and the other ticket
			// fields, so it must run before those fields are written.
			if(hasTickets()){ //保存票种信息
				editor.putString("haveticket", "true");
				
				editor.putString("stname", ticketName);
			    editor.putString("stnum", ticketNum);
			    editor.putString("stprice", ticketPrice);
			    editor.putString("stticket_info", ticketInfo);
			    editor.putString("stis_audit", ticketAudit);
				editor.putString("storder_sdate", ticketStartDate);
				editor.putString("storder_eddate", ticketEndDate);
			} else{
				editor.putString("haveticket", "false");
			}
			
			// commit writes synchronously, so the draft is on disk before onStop returns.
			editor.commit();
		}
		
		private void restoreSaved(){
			// Reads every draft key with a "" default, so restored strings are never null; only
			// the friend label is touched here, and fillFields updates the other widgets.
			SharedPreferences pref = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
			changeFlag=pref.getString("change", "");
			title=pref.getString("tit", "");
			allNum=pref.getString("all_num", "");
			startDate=pref.getString("start_date1", "");
			endDate=pref.getString("end_date", "");
			desc=pref.getString("desc", "");
			address=pref.getString("adds", "");

			picPath=pref.getString("picPath", "");
			otherAddress=pref.getString("otheradd", "");
			joinLimit=pref.getString("slimit", "");
			libsFor101=pref.getString("alllibsfor101", "");
			sortLibs=pref.getString("slibsuser", "");
			friendNames=pref.getString("lname", "");
			
			if(friendNames!=null && friendNames.length()>1){ //有邀请好友的情况
				friends=pref.getString("friends", "");
				friendListText.setText(friendNames);
			}
			
			haveTicketFlag=pref.getString("haveticket", "");
			// The ticket fields are reloaded only when "haveticket" was saved as "true".
			if(haveTicketFlag.equals("true")){ //有票种信息
				this.ticketName =pref.getString("stname", "");
				this.ticketNum =pref.getString("stnum", "");
				this.ticketPrice =pref.getString("stprice", "");
				this.ticketInfo =pref.getString("stticket_info", "");
				this.ticketAudit =pref.getString("stis_audit", "");
				this.ticketStartDate =pref.getString("storder_sdate", "");
				this.ticketEndDate =pref.getString("storder_eddate", "");
			}
		}
		
		//跳转之前保存的表单数据填入相应控件中
		private void fillFields(){
			// Pushes the restored values into the widgets, re-checks the saved limit and apply
			// items, and rebuilds a single ticket.
			Log.v("0619", "触发赋值代码");
			titleInput.setText(title);
			peopleCountInput.setText(allNum);
			startTimeInput.setText(startDate);
			endTimeInput.setText(endDate);
			descInput.setText(desc);
			addressText.setText(address);
			otherInput.setText(otherAddress);
			// A path of two characters or fewer, including the "" default, is not shown.
			if(picPath!=null && picPath.length()>2){
			    Log.v("0623", "picPath="+picPath);
			    this.showPic(picPath);
			}
			// Saved limit items that do not match a limitNames entry, such as the free text, get
			// no check.
			String[] limitList=this.joinLimit.split(",");
			this.restoreLimits(limitList);
			
			if(libsFor101!=null && libsFor101.length()>1){
				tagGrid.setVisibility(View.VISIBLE);
				tagLayout.setVisibility(View.VISIBLE);
				tagLine.setVisibility(View.VISIBLE);
				showTags(libsFor101);
			}
			
			// Short values, including "", are skipped, so nothing is re-checked when no apply
			// fields were saved.
			if(sortLibs!=null && sortLibs.length()>1){
				String[]availableLibs=sortLibs.split(",");
				this.restoreLibs(availableLibs);
			}
			if(haveTicketFlag.equals("true")){ //之前有选择票种信息
				HashMap<String, String> tempmap=new HashMap<String, String>();
			    tempmap.put("name", ticketName);
			    tempmap.put("num", ticketNum);
			    tempmap.put("price", ticketPrice);
			    tempmap.put("ticket_info", ticketInfo);
			    tempmap.put("is_audit", ticketAudit);
			    tempmap.put("order_sdate", ticketStartDate);
			    tempmap.put("order_edate", ticketEndDate);
				// The list is cleared first so the restored ticket replaces any current entry,
				// then fillTicketJson rebuilds the JSON and the ticket timestamps from it.
				this.ticketList.clear(); //保存的票替换列表，不重复加入
				this.ticketList.add(tempmap);
				this.fillTicketJson(ticketList);
			}
		}
		
		//清空表单数据，以及所有跟着表单输入数据改变的量
		final void clearForm(){
			
			  // Removes the picture, limit, tag, friend and ticket draft keys; title, count, date,
			  // description, address and change-flag keys are left for the next saveState to
			  // overwrite.
			  SharedPreferences prefs=getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE); 
			  SharedPreferences.Editor editor = prefs.edit(); 
			  editor.remove("picPath"); 
			  editor.remove("slimit"); 
			  editor.remove("alllibsfor101"); 
			  editor.remove("slibsuser"); 
			  editor.remove("friends");
			  editor.remove("lname");
			  editor.remove("stname");
			  editor.remove("stnum");
			  editor.remove("stprice");
			  editor.remove("stticket_info");
			  editor.remove("stis_audit");
			  editor.remove("storder_sdate");
			  editor.remove("storder_eddate");
			  editor.remove("haveticket");
			 
			  titleInput.setText("");
			  peopleCountInput.setText(""); 
			  startTimeInput.setText("");
			  endTimeInput.setText("");
			  descInput.setText(""); 
			  addressText.setText("");
			  address="";
			  picPath=null;
			  imagePath="";
			  imageSuffix=null;
			  photoView.setImageResource(R.drawable.publish_background_pic1); 
			  otherInput.setText("");
			  this.resetPrivate();
			  
			  //清空之前的数据
			  joinLimit="";
			  libsFor101="";
			  sortLibs="";
			  tagsList.clear();
			  tags="";
			  friendNames="";
			  friends="";
			  friendListText.setText("");
			  // Cleared ticket timestamps, together with the emptied ticketList, keep the next
			  // submit from passing the ticket checks until a ticket is chosen again.
			  this.ticketBeginTs="";
			  this.ticketEndTs="";
			  this.ticketText.setText("");
			  this.ticketList.clear();
			  this.hideTagViews(); //隐藏标签相关的控件
			  
			  // The editor is committed only after all removals have been queued.
			  editor.commit();
			
			  //重新初始化控件
			  initViews();
		}
		
		@Override
		public void onStop(){
			super.onStop();
			this.saveState();
		}
		
		//页面切换时重新设定状态
		private void updatePrivateSwitch(){
			// Sets the switch background and photo visibility from isPrivate; a value other than
			// "0" or "1" changes nothing.
			Log.v("0623", "isprivate="+isPrivate);
			if(this.isPrivate.equals("1")){ //是私密的
				privateSwitch.setBackgroundResource(R.drawable.tuoyuan_yes);
				photoView.setVisibility(View.GONE);
				addPhotoText.setVisibility(View.VISIBLE);
				
			}	
			
			if(this.isPrivate.equals("0")){
				privateSwitch.setBackgroundResource(R.drawable.tuoyuan_no);
				photoView.setVisibility(View.VISIBLE);
				addPhotoText.setVisibility(View.GONE);
			}
		}
		
		//设置switch控件的状态
		private void resetPrivate(){
			// Returns the form to a public event with the photo view shown.
			privateSwitch.setBackgroundResource(R.drawable.tuoyuan_no);
			isPrivate="0";
			photoView.setVisibility(View.VISIBLE);
			addPhotoText.setVisibility(View.GONE);
		}
		
		private Boolean[] limitChecked; //活动参见人群限制
		/**
		 * Looks up each saved item among limitNames and checks the matching adapter position,
		 * toggling its limitMap entry as well.
		 */
		private void restoreLimits(String[] savedLimits){
			List<String> limits=new ArrayList<String>();
			List<String> other=new ArrayList<String>();
			
			for(int i=0; i<savedLimits.length; i++){
				String limit=savedLimits[i];
				Log.v("0601", "传过来的参会限制信息为"+limit);
				other.add(limit);
				for(int j=0; j<limitNames.length; j++){
					if(limit.equals(limitNames[j])){
						Log.v("0601", "相同的数值为"+limit);
						limits.add(limit);
						
						limitAdapter.check(j);
						String property = limitNames[j];
						if (limitMap.get(property) == "1") {
							limitMap.remove(property);
						} else {
							limitMap.put(property, "1");
						}
					}
				}
			}
		}
		
		private Boolean[] applyChecked; // 免费报名的信息
		/**
		 * Same join and trailing-comma clean-up as in collectFormData, used by saveState so the
		 * draft keeps the checked sign-up fields.
		 */
		private void collectLibs(){
			applyChecked = applyAdapter.getChecked();
			sortLibs="";
			Log.v("0618","getlibsuser.length="+applyChecked.length);
			for (int i = 0; i < applyChecked.length; i++) {
				if (applyChecked[i] == true) {
					String property = applyNames[i];
					if (applyChecked.length == i + 1) {
	                     sortLibs=sortLibs+property;
					} else {

						sortLibs = sortLibs + property + ",";
						Log.v("0618", "i="+i);
					}

				}

			}
			
			String finalslibuser=""; //取出其中非空字符串，重新组装
			String[] finaltemp=sortLibs.split(",");
			if(finaltemp.length>0){
				for(int i=0;i<finaltemp.length;i++){
					if(finaltemp.length==i+1){
						finalslibuser+=finaltemp[i];
					}
					else{
						finalslibuser+=(finaltemp[i]+",");
					}
				}
				Log.v("0618", "finalslibuser="+finalslibuser);
				sortLibs=finalslibuser;
			}
			Log.v("0623", "slibsuser=" + sortLibs);
		}
		
		/**
		 * The three default names are skipped because applyDefaults already checked them during
		 * initViews; every other saved name that matches applyNames re-checks its position.
		 */
		private void restoreLibs(String[] libs){
			for(int i=0; i<libs.length; i++){
				String temp=libs[i];
				for(int j=0; j<applyNames.length; j++){
					String data=applyNames[j];
					if(temp.equals("姓名") || temp.equals("电话") 
							||temp.equals("邮箱")){ //默认选项不选择
						continue;
					}
					if(temp.equals(data)){
						applyAdapter.check(j);
						String property = applyNames[j];
						if (applyMap.get(property) == "1") {
							applyMap.remove(property);
						} else {
							applyMap.put(property, "1");
						}
					}
				}
			}
			
		}
		
		/**
		 * Same as the limit part of collectFormData but without the free text, which saveState
		 * stores on its own.
		 */
		private void collectLimit(){
			limitChecked = limitAdapter.getChecked();
			joinLimit ="";
			for (int i = 0; i < limitChecked.length; i++) {
				if (limitChecked[i] == true) {
					String property = limitNames[i];
					if (limitChecked.length == i + 1) {
						joinLimit = joinLimit + property;

					} else {

						joinLimit = joinLimit + property + ",";
					}
				}
			}
			
			String finalslimit=""; //取出其中非空字符串，重新组装
			String[] finaltemp2=joinLimit.split(",");
			if(finaltemp2.length>0){
				for(int i=0;i<finaltemp2.length;i++){
					if(finaltemp2.length==i+1){
						finalslimit+=finaltemp2[i];
					}
					else{
						finalslimit+=(finaltemp2[i]+",");
					}
				}
				Log.v("0618", "finalslimit="+finalslimit);
				joinLimit=finalslimit;
			}
			Log.v("0623", "slimit=" + joinLimit);
		}
		
		/**
		 * Returns true for a non-empty ticket list; as a side effect it copies the last ticket
		 * into the ticket fields, with the name kept without its price, and refreshes ticketText
		 * and the ticket timestamps.
		 */
		private Boolean hasTickets(){
	     HashMap<String, String> tempmap=new HashMap<String, String>();
	     if(ticketList!=null&&ticketList.size()>0){

	    	for(int i=0; i<ticketList.size(); i++){
				tempmap=ticketList.get(i);
				String  ticketType  =tempmap.get("order_date_type"); //票种类型
			    ticketNum   =tempmap.get("num"); //票种数量
				ticketPrice =tempmap.get("price");  //票价格
			    ticketName  =tempmap.get("name"); //票名称，保存时不带价格
			    String shownName=ticketName;
			    if(!ticketPrice.equals("0")){
			    	shownName=ticketName+" :"+ticketPrice;
			    }
			    ticketText.setText(shownName);
			    
			    
				ticketInfo  =tempmap.get("ticket_info"); //说明
			    ticketAudit =tempmap.get("is_audit"); //是否需要审核
			    ticketEndDate=tempmap.get("order_edate"); //结束日期
			    ticketStartDate=tempmap.get("order_sdate"); //开始日期
			    
			    this.ticketBeginTs=dateToTimestamp(ticketStartDate+":"+"00");
			    this.ticketEndTs=dateToTimestamp(ticketEndDate+":"+"00");
	    	}
	    	return true;
	  }
	     
	    return false; 
	  }
		
	 /**
	  * Hides the tag grid, its container and its divider line, which a tag result or a restored
	  * tag draft makes visible again.
	  */
	 private void hideTagViews(){
		  this.tagGrid.setVisibility(View.GONE);
		  this.tagLayout.setVisibility(View.GONE);
		  this.tagLine.setVisibility(View.GONE);
		  return;
	 }
	
}
