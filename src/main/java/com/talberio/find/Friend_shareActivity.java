/*
 * Lets the user tick friends and invite them to an activity whose id comes from the intent extra
 * "hahahaha". onCreate reads the device id and stored uid, then starts TokenLoader. TokenLoader
 * fetches a token, saves it under "newtoken" in the "config" preferences and posts it to
 * InviteHandler as message 2. RelationLoader fetches the friend list with that token and posts the
 * parsed friends as message 1. A tap on the invite row collects the ticked friends from the
 * adapter, joins their ids and starts InviteSender, then finishes without waiting for the reply.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talberio.mycenter.MyFriendAdapter;
import com.talberio.mycenter.UserRelation;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friend_shareActivity extends Activity implements View.OnClickListener {

	String token;
	String deviceId;
	String userId;
	long timestamp;
	String activeId;
	String inviteTag;
	/**
	 * Comma-terminated ids sent as the friends parameter, rebuilt on each invite tap.
	 */
	String friendIds = "";
	
	private List<HashMap<String, String>> itemList = new ArrayList<HashMap<String,String>>();
	private HashMap<String,String> itemMap = new HashMap<String,String> ();
	
	/**
	 * Index i here and in selectedIds always describe the same friend.
	 */
	private List<String> selectedNames = new ArrayList<String>();  //selected names
	private List<String> selectedIds = new ArrayList<String>();  //selected friend ids
	
	/**
	 * Set by parseFriends; the invite tap reads it by the adapter's checked positions, so both
	 * must keep the same order.
	 */
	List<UserRelation> friends;
	
	//Widgets on this activity views
	RelativeLayout inviteLayout;
	RelativeLayout backLayout;
	ListView friendListView;
	MyFriendAdapter friendAdapter;
	/**
	 * One entry per list row, taken from the adapter when the invite row is tapped.
	 */
	private Boolean[] checked;
	
	String appKey = "YOUR_APP_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invite_friend);
		initViews();
		// Sent as t by TokenLoader and RelationLoader.
		timestamp = System.currentTimeMillis();
		// ANDROID_ID is sent as dev_id in token requests.
		deviceId = Settings.Secure.getString(Friend_shareActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
		SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		// An empty uid is sent when none is stored.
		userId = sp.getString("uid", "");
		
		//设置邀请好友按钮
		inviteLayout = (RelativeLayout) findViewById(R.id.haoyourela);
		inviteLayout.setOnClickListener(this);
		
		// Started only after deviceId, userId and timestamp are set, because the thread reads them
		// when building its URL.
		new TokenLoader().start();
		
		friendListView.setOnItemClickListener(new FriendItemClickListener(this));
		
	}
	
	public Handler handler = new InviteHandler(this);
	
	
	private void initViews() {

		friendListView = (ListView) findViewById(R.id.haoyouyaoqing_list);
	
		backLayout = (RelativeLayout) findViewById(R.id.haoyouyaoqing_back);
		backLayout.setOnClickListener(this);
		// Sent as active_id in the invite request.
		activeId= getIntent().getStringExtra("hahahaha");
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		case R.id.haoyouyaoqing_back:
			Friend_shareActivity.this.finish();
			break;
		
		case R.id.haoyourela:
			
			//遍历列表，获得所选中好友的名字和id
		    itemList.clear();
		    // Row i maps to friends.get(i); comparing a Boolean entry with true unboxes it, so a
		    // null entry throws NullPointerException.
		    checked = friendAdapter.getChecked();
		    	for (int i = 0; i < checked.length; i ++) {
		    		if (checked[i] == true) {
		    			String name = friends.get(i).getNick();
		    			String uid = friends.get(i).getUid();
		    		    selectedNames.add(name);
		    		    selectedIds.add(uid);
		    		}
		    	}
		    	
		    	
		    	//Friend invitation
		    	timestamp = System.currentTimeMillis();
		    	// Fresh values are taken so InviteSender's token request uses the current time and
		    	// uid.
		    	deviceId = Settings.Secure.getString(Friend_shareActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
		    	SharedPreferences sp= this.getSharedPreferences("config", Context.MODE_PRIVATE);
		    	userId = sp.getString("uid", "");	
		    	//Join the ids of the selected friends, each followed by a comma.
		    	for (int i = 0; i< selectedIds.size(); i++){
		    		// Example: ids 7 and 9 give "7," then "7,9,"; starting over at i == 0 drops
		    		// the text from an earlier tap. With no selection the loop does not run and
		    		// friendIds keeps its previous value.
		    		friendIds = (i == 0 ? "" : friendIds) + selectedIds.get(i)+","; 
		    	}
		    	// The toast and finish() follow at once and do not wait for the HTTP reply.
		    	new InviteSender().start();
				
		    	Toast.makeText(Friend_shareActivity.this, "好友邀请发送成功", Toast.LENGTH_SHORT).show();
		    	finish();
				break;
		default:
			break;
		    }
		
	}
	
	/**
	 * Reads the "info" array, each item with uid, nick, mobile_phone and user_pic. On a
	 * JSONException it keeps the friends parsed so far, so a bad reply can yield an empty list.
	 */
	public List<UserRelation> parseFriends(String jsonStr) {
		friends = new ArrayList<UserRelation>();
		try {
			JSONObject jsonResult = new JSONObject(jsonStr);
			JSONArray jsonAry = jsonResult.getJSONArray("info");
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject object = jsonAry.getJSONObject(i);
				String uid = object.getString("uid");
				String nick = object.getString("nick");
				String phone = object.getString("mobile_phone");
				String avatarImageUrl = object.getString("user_pic");
				UserRelation f = new UserRelation(uid, nick, phone, avatarImageUrl);
				friends.add(f);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friends;
	}
	
	public class RelationLoader extends Thread {
		@Override
		public void run() {
			super.run();
			// Uses the token field, so it has to run after TokenLoader has set it.
			String url = "http://www.site.example/apiv3.php?_c=UserApi&_a=userRelationList"
						+ "&" +"token=" + token
						+ "&" +"t=" +  timestamp
						+ "&" + "appkey" +  "=" + appKey;
			String jsonStr = HttpUtil.get(url);
			// A null or empty reply posts nothing.
			if(jsonStr != null && !jsonStr.equals("")){
				friends = parseFriends(jsonStr);
				Message msg = handler.obtainMessage(1, friends);
				handler.sendMessage(msg);
			}
		}
	}
	
	
	static void saveToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("newtoken", token);
		// commit() writes synchronously on the calling thread, here the loader thread.
		editor.commit();
		
	}
	
	public class TokenLoader extends Thread {

		@Override
		public void run() {
			super.run();
			String url = "http://www.site.example/api.php?_c=Token&_a=getToken"
						+ "&" + "dev_id" + "=" + deviceId
						+ "&" +"appkey" + "=" + appKey
						+ "&" +"t" + "=" + timestamp
						+ "&" + "uid" + "=" + userId;
			String jsonStr = HttpUtil.get(url);
			if (jsonStr != null && !jsonStr.equals("")) {
				// The token is kept in the field, saved to preferences and posted as message 2.
				token = TokenParser.parseToken(jsonStr);
				saveToken(Friend_shareActivity.this, token);
				Message msg = handler.obtainMessage(2, token);
				handler.sendMessage(msg);
			}
		}
		
	}
	
	public class InviteSender extends Thread {

		@Override
		public void run() {
			super.run();
			// Asks for a new token with the same parameters as TokenLoader, and sends the invite
			// only when that reply is non-empty.
			String url = "http://www.site.example/api.php?_c=Token&_a=getToken"
						+ "&" + "dev_id" + "=" + deviceId
						+ "&" +"appkey" + "=" + appKey
						+ "&" +"t" + "=" + timestamp
						+ "&" + "uid" + "=" + userId;
			String jsonStr = HttpUtil.get(url);
			if (jsonStr != null && !jsonStr.equals("")) {
				token = TokenParser.parseToken(jsonStr);
				String url2 = "http://www.site.example/apiv3.php?_c=UserApi&_a=invitFriends"
						+ "&" + "token" + "=" + token
						+ "&" +"t" + "=" + timestamp
						+ "&" + "appkey" + "=" + appKey
						+ "&" + "active_id" + "=" + activeId
						+ "&" + "friends" + "=" + friendIds;
				// The invite reply is not read.
				HttpUtil.get(url2);
			}
		}
		
	}
	
}
