/*
 * Finds which phone contacts are registered users. onCreate shows a progress dialog and starts
 * GetTokenThread, which posts the parsed token to handler as what 2. UploadContactsThread reads
 * the token field, so it must run after token has been set; it fetches the current friend list,
 * queries the server for each contact number and posts the matched FriendInfo list as what 1.
 * deviceId, uid and timestamp are fixed in onCreate and reused in every request from this screen.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录好友：读取手机联系人，与服务器上的用户匹配
 */
public class TongXunLuHaoYou extends Activity implements TextWatcher{
	RelativeLayout backLayout;
	EditText searchInput;
	ListView friendList;
	ArrayList<FriendInfo> friends;
	ContactAdapter listAdapter;
	ProgressDialog progressDialog;

	//请求token所需的参数
	String deviceId;
	/**
	 * Must be set before UploadContactsThread starts; it is sent with the relation-list request.
	 */
	String token;
	String uid;
	/**
	 * Captured once in onCreate and sent as t with both the token request and the relation
	 * request.
	 */
	long timestamp;
	String appKey = "YOUR_APP_KEY";

	public Handler handler = new ContactListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tongxunluhaoyou);
		backLayout = (RelativeLayout)findViewById(R.id.tongxunlu_back);
		backLayout.setOnClickListener(new BackClickListener(this));
		searchInput = (EditText)findViewById(R.id.tongxunlu_search);
		searchInput.addTextChangedListener(this);
		friendList = (ListView)findViewById(R.id.tongxunlu_list);

		progressDialog = ProgressDialog.show(this, null, "正在匹配通讯录好友...");
		timestamp = System.currentTimeMillis();
		// ANDROID_ID is a per-device identifier from the settings provider, sent as dev_id.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
		// Empty when no uid was saved; the token request is still sent, with an empty uid.
		uid = config.getString("uid", "");
		new GetTokenThread().start();
	}

	//搜索框输入时过滤联系人
	@Override
	public void afterTextChanged(Editable s) {
		// Until the contact list has arrived, listAdapter is null and typing filters nothing;
		// surrounding spaces are trimmed from the filter.
		if(listAdapter!=null){
			listAdapter.setFilter(s.toString().trim());
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 解析搜索到的用户，手机号与联系人相同的加入结果
	 */
	private void addMatches(String json,String phoneName,String phone,HashSet<String> friendIds,ArrayList<FriendInfo> result){
		try {
			JSONArray jsonArray = new JSONObject(json).getJSONArray("info");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject user = jsonArray.getJSONObject(i);
				// The search reply is an array; only users whose mobile_phone equals the
				// normalized number are kept.
				if(phone.equals(user.getString("mobile_phone"))){
					String id = user.getString("uid");
					// The fifth argument is "1" when the uid is already in the friend set,
					// otherwise "0".
					result.add(new FriendInfo(id, user.getString("email"), phone, phoneName, friendIds.contains(id)?"1":"0", user.getString("header_img")));
				}
			}
		} catch (JSONException e) {
			// A malformed reply is skipped for this contact; matches already added to result stay
			// there.
			e.printStackTrace();
		}
	}

	public class GetTokenThread extends Thread{
		@Override
		public void run() {
			super.run();
			String response = HttpUtil.get("http://www.eduapp.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey="+appKey+"&t="+timestamp+"&uid="+uid);
			if(response!=null && !response.equals("")){
				// On an empty or null reply no message is sent.
				handler.sendMessage(handler.obtainMessage(2, TokenParser.parse(response)));
			}
		}
	}

	/**
	 * 读取联系人，逐个与服务器上的用户匹配
	 */
	public class UploadContactsThread extends Thread{
		@Override
		public void run() {
			super.run();
			//已是好友的用户
			HashSet<String> friendIds = new HashSet<String>();
			String relations = HttpUtil.get("http://www.eduapp.example/apiv3.php?_c=UserApi&_a=userRelationList&token="+token+"&t="+timestamp+"&appkey="+appKey);
			try {
				// If the request failed, relations is null and the parse throws; the catch leaves
				// friendIds empty, so every match is reported as not a friend.
				JSONArray jsonArray = new JSONObject(relations).getJSONArray("info");
				for(int i=0;i<jsonArray.length();i++){
					friendIds.add(jsonArray.getJSONObject(i).getString("uid"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ArrayList<FriendInfo> result = new ArrayList<FriendInfo>();
			Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
			while(cursor!=null && cursor.moveToNext()){
				String phoneName = cursor.getString(0);
				// The ""+ turns a null number into "null", which the \D pass strips to empty, so
				// that contact is skipped; for example "+86 138-0013-8000" becomes "13800138000".
				String phone = (""+cursor.getString(1)).replaceAll("\\+86", "").replaceAll("\\D", "");
				if(phone.length()>0){
					// One blocking request per contact, run in sequence, so the total time grows
					// with the size of the address book.
					String response = HttpUtil.get("http://www.eduapp.example/apiv3.php?_c=UserApi&_a=searchUser&tags="+phone);
					if(response!=null && !response.equals("")){
						addMatches(response, phoneName, phone, friendIds, result);
					}
				}
			}
			if(cursor!=null){
				cursor.close();
			}
			// An empty list is still posted when nothing matched or no contacts could be read.
			handler.sendMessage(handler.obtainMessage(1, result));
		}
	}
}
