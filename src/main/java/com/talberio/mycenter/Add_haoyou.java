/*
 * Searches the server for users matching the typed text and lists them through FriendAddAdapter.
 * The confirm button starts SearchUserThread, which cleans the input and fetches results off the
 * main thread. If nothing comes back, it shows a toast via runOnUiThread; otherwise it parses the
 * JSON and posts the list to handler. The handler runs on the main thread and swaps in a new
 * adapter. The back row closes the screen, and the contacts row opens TongXunLuHaoYou.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友Activity
 */
public class Add_haoyou extends Activity implements View.OnClickListener {
	RelativeLayout backLayout;
	Button sureButton;
	EditText searchInput;
	RelativeLayout contactsLayout;
    ListView friendList;
    /**
     * Written by the search thread; the handler takes the list from the message object instead of
     * reading this field.
     */
    List<FriendInfo> searchResults;
    FriendAddAdapter adapter;
    TextView hintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_haoyou);
		//函数调用
		init();
	
	}

	/**
	 * 视图的初始化
	 */
	private void init() {
		contactsLayout = (RelativeLayout)findViewById(R.id.add_tongxunlu_haoyou);
		sureButton = (Button)findViewById(R.id.sure_btn);
		searchInput = (EditText)findViewById(R.id.search_person);
		friendList = (ListView)findViewById(R.id.add_friend_list);
		hintView = (TextView)findViewById(R.id.hahahaha);
		
		backLayout = (RelativeLayout)findViewById(R.id.huanyu_back);
		backLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	


	@Override
	/**
	 * 点击事件监听
	 */
	public void onClick(View v) {
		switch(v.getId()){
		 //回退按钮的点击监听
		case R.id.huanyu_back:
			finish();
			break;
			//通讯录按钮的点击监听
		case R.id.add_tongxunlu_haoyou:
			startActivity(new Intent(Add_haoyou.this,TongXunLuHaoYou.class));
			break;
		case R.id.sure_btn:
			new SearchUserThread().start();
			break;
		}
		
	}

	/**
	 * Builds one FriendInfo per element of the info array, always with type 3. Any JSONException,
	 * such as a missing key in the fifth element, stops the loop and returns the entries already
	 * built. A malformed response therefore yields an empty or partial list, never an error.
	 */
	public List<FriendInfo> parseSearchResult(String response){
		List<FriendInfo> userList = new ArrayList<FriendInfo>();
		try{
			JSONObject json = new JSONObject(response);
			JSONArray jsonArray = json.getJSONArray("info");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				String id = jsonItem.getString("uid");
				String email = jsonItem.getString("email");
				String mobilePhone = jsonItem.getString("mobile_phone");
				String nick = jsonItem.getString("nick");
				String type = "3";
				String headerImage = jsonItem.getString("header_img");
				userList.add(new FriendInfo(id,email,mobilePhone,nick,type,headerImage));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return userList;
	}
	
	public class SearchUserThread extends Thread{
		@Override
		public void run() {
			super.run();
			
			String searchResult = null;
			try {
				// Trims the text, then removes +86 and every hyphen, space, # and * before
				// URL-encoding, e.g. " +86 138-0000 " becomes 1380000.
				searchResult = HttpUtil.doGet("http://www.app-server.example/apiv3.php?_c=UserApi&_a=searchUser&tags="+URLEncoder.encode(searchInput.getText().toString().trim().replaceAll("\\+86", "").replaceAll("\\-", "").replaceAll("\\ ", "").replaceAll("\\#", "").replaceAll("\\*", ""), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		    // searchResult stays null if encoding throws; a null or an empty response both end in
		    // the not-found toast.
		    if(searchResult==null || searchResult.equals("")){
		    	// Toast只能在主线程显示
		    	runOnUiThread(new Runnable() {
		    		@Override
		    		public void run() {
		    			Toast.makeText(Add_haoyou.this, "未找到搜索结果", Toast.LENGTH_SHORT).show();
		    		}
		    	});
		    }else{
		    	searchResults = parseSearchResult(searchResult);
		    	Message msg = handler.obtainMessage(1,searchResults);
				handler.sendMessage(msg);
		    }
			
		}
	}
	
	/**
	 * 处理搜索结果的Handler
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler was built with no Looper while the activity was being constructed, so
			// these messages run on the main thread, where changing the ListView is allowed.
			// Message 1 carries a List<FriendInfo>; message 2 carries an error String shown as a
			// long toast.
			switch(msg.what){
			case 1:
				List<FriendInfo> result = (List<FriendInfo>) msg.obj;
				adapter=new FriendAddAdapter(Add_haoyou.this, result);
				friendList.setAdapter(adapter);
				break;
			case 2:
				String errMessage = (String) msg.obj;
				Toast.makeText(Add_haoyou.this, errMessage, Toast.LENGTH_LONG).show();
				break;

			}
		}
	};
}
