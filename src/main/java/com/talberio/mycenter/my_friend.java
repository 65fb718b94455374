/*
 * Shows the user's friend list screen. onCreate gathers the device id, the current time and the
 * saved uid, then GetTokenThread fetches a token off the UI thread and posts it to handler with
 * what 2. When started, LoadRelationsThread uses that token to request the relation list, parses
 * it into UserRelation objects and posts them with what 1. Both threads share the activity's
 * fields, so token must be set before LoadRelationsThread runs. The back area finishes the
 * activity, and the add icon opens Add_haoyou.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class my_friend extends Activity implements View.OnClickListener{
	private RelativeLayout backLayout;
	private ImageView addButton;
	
	//联系人列表视图
	ListView friendListView;
	
	//好友列表
	List<UserRelation> relations;
	
	MyFriendAdapter friendAdapter;
	
	//请求token所需的参数
	String deviceId;
	String token;
	String appKey = "YOUR_APP_KEY";
	long timestamp;
	String uid;
	
	
	 /**
	  * Receives what 2 with the token and what 1 with the relation list from the worker threads.
	  */
	 public Handler handler = new MyFriendHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.friend_list);
		initViews();
		
		
		//拿到时间戳
		timestamp = System.currentTimeMillis();
		deviceId = Settings.Secure.getString(this.getContentResolver(),  
		        Settings.Secure.ANDROID_ID);
		
		SharedPreferences config = getSharedPreferences("config",MODE_PRIVATE);
		// uid is an empty string when none was saved, and the token request is still sent.
		uid  = config.getString("uid", "");
		//请求更新token
		new GetTokenThread().start();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout)findViewById(R.id.friend_back);
		addButton = (ImageView)findViewById(R.id.add_friend);
		friendListView = (ListView)findViewById(R.id.friend_list);
		// Both views route to this activity's onClick, which switches on the view id.
		backLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.friend_back:
			this.finish();
			break;
		case R.id.add_friend:
			Intent intent = new Intent(this, Add_haoyou.class);
			startActivity(intent);
			break;
		}
	}
	
	public List<UserRelation> parseRelations(String json){
		// relations is replaced with a new list on each call. Every key read must be present in
		// each "info" entry, or getString throws, parsing stops, and the rows added so far are
		// returned (possibly none).
		relations = new ArrayList<UserRelation>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("info");
			for (int i=0;i<jsonArray.length();i++ ) {
				JSONObject object = jsonArray.getJSONObject(i);
				String uid = object.getString("uid");
				String nick = object.getString("nick");
				String mobilePhone = object.getString("mobile_phone");
				String extra = object.getString("");
				UserRelation relation = new UserRelation(uid, nick, mobilePhone, extra);
				relations.add(relation);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return relations;
	}
	public class GetTokenThread extends Thread{

		@Override
		public void run() {
			super.run();
			String url = "http://www.eduapp.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey=YOUR_APP_KEY&t="+timestamp+"&uid="+uid;
			String response = HttpUtil.get(url);
			
			// A null or empty reply sends nothing, so the handler gets no token message.
			if(response!=null && !response.equals("")){
				// The token is stored on the activity as well as posted, so that
				// LoadRelationsThread can read it.
				token = TokenParser.parse(response);
				Message msg = handler.obtainMessage(2, token);
				handler.sendMessage(msg);
			}
		}
		
	}
	
	public class LoadRelationsThread extends Thread{

		@Override
		public void run() {
			super.run();
			// Reads token and timestamp from the activity fields, so it must run after
			// GetTokenThread has set token.
			String url = "http://www.eduapp.example/apiv3.php?_c=UserApi&_a=userRelationList&token="+token+""+timestamp+"&appkey=YOUR_APP_KEY";
			String response = HttpUtil.get(url);
			if(response!=null && !response.equals("")){
				// The same list goes into relations and into msg.obj with what 1.
				relations = parseRelations(response);
				Message msg = handler.obtainMessage(1, relations);
				handler.sendMessage(msg);
			}
		}
		
	}
}
