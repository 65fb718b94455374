/*
 * Lets the user pick friends to invite and returns their nicknames and ids to the caller. onCreate
 * reads the already-invited ids from the "fid" extra, then starts TokenThread, which requests a
 * token from the server and posts it to the handler as message 2. RelationListThread uses that
 * token to fetch the friend list, parses it into friends and posts it as message 1.
 * selectFriendsByFid checks the friends whose ids appear in fid, and OK maps the checked rows of
 * friendListAdapter back to friends by position and returns them as two parallel string lists.
 */
package com.talberio.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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

public class InviteFriendActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	LinearLayout backLayout;
	ListView friendList;
	InviteFriendAdapter friendAdapter;
	/**
	 * Indexed like friends: slot i is the checked state of friends.get(i).
	 */
	private Boolean[] checkedFriends;
	List<HashMap<String, String>> friendMaps = new ArrayList<HashMap<String, String>>();
	private List<HashMap<String, String>> friendMapList = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> friendMap = new HashMap<String, String>();
	/**
	 * selectedNames and selectedIds are parallel, so entry k of each belongs to the same friend.
	 */
	private List<String> selectedNames = new ArrayList<String>();
	private List<String> selectedIds = new ArrayList<String>();

	String appKey = "YOUR_APP_KEY";
	long startTime;
	String token;
	String deviceId;
	String uid;

	TextView okButton;
	Button seekButton;
	List<UserRelation> friends;
	/**
	 * Comma-separated uids, for example "12,34"; it stays null when the extra is absent, which
	 * turns preselection off.
	 */
	private String fid;// 保存传递过来的已经选中的朋友id
	MyFriendAdapter friendListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉无用的title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invite_friend);
		// 获得传递过来的fid
		readFid();
		initViews();
		initData();
	}

	/**
	 * 记录传递过来的fid
	 */
	private void readFid() {
		Intent intent = getIntent();
		if (intent.getStringExtra("fid") != null) {
			fid = intent.getStringExtra("fid");
			Log.v("0701", "fid=" + fid);
		}

	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_ll_invitefriend);
		backLayout.setOnClickListener(this);

		friendList = (ListView) findViewById(R.id.listview_invitefriend);
		seekButton = (Button) findViewById(R.id.seek_invitefriend);
		seekButton.setOnClickListener(this);

		okButton = (TextView) findViewById(R.id.ok_invite_friend);
		okButton.setOnClickListener(this);
		friendList = (ListView) findViewById(R.id.listview_invitefriend);
		friendList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_ll_invitefriend:
			InviteFriendActivity.this.finish();
			break;
		case R.id.seek_invitefriend:
			Toast.makeText(InviteFriendActivity.this, "点击了搜索按钮",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.ok_invite_friend:
			// 好友列表还没回来时没有可选的好友，留在本页
			if (friendListAdapter == null) {
				Toast.makeText(InviteFriendActivity.this, "好友列表还没有加载出来",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// 清除friendMaplist集合内容
			friendMapList.clear();
			// 获得保存已选中选项的布尔值集合
			checkedFriends = friendListAdapter.getChecked();
			// 遍历集合，将选中的好友的位置拿出来
			for (int i = 0; i < checkedFriends.length; i++) {
				if (checkedFriends[i] == true) {

					// Position i of the checked array is mapped to friends.get(i), so both must
					// come from the same load of the list.
					String name = friends.get(i).getNick();
					String id = friends.get(i).getUid();

					// 加入到集合中
					selectedNames.add(name);

					selectedIds.add(id);

				}
			}

			// 将选中的名字的集合与选中的id的集合传过去
			Intent intent = new Intent();

			// The casts hold because both lists are created as ArrayList in their field
			// initialisers.
			intent.putStringArrayListExtra("lastlist",
					(ArrayList<String>) selectedNames);

			intent.putStringArrayListExtra("lastlistid",
					(ArrayList<String>) selectedIds);

			// The back layout finishes without a result instead, so the caller then sees
			// RESULT_CANCELED.
			setResult(RESULT_OK, intent);
			InviteFriendActivity.this.finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		friendListAdapter.toggleChecked(position);

	}

	/**
	 * 解析好友的结点
	 * 
	 * @param message
	 * @return
	 */
	public List<UserRelation> parseFriends(String message) {
		// Replaces the shared friends list even if parsing fails; a JSONException, such as a
		// missing "info" array or a missing key in one entry, ends the loop and returns the
		// entries parsed before it.
		friends = new ArrayList<UserRelation>();
		try {
			JSONObject jsonObj = new JSONObject(message);

			JSONArray jsonArray = jsonObj.getJSONArray("info");

			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				UserRelation friend = null;
				JSONObject obj = jsonArray.getJSONObject(i);
				String uid = obj.getString("uid");
				String nick = obj.getString("nick");
				String phone = obj.getString("mobile_phone");
				String pic = obj.getString("user_pic");
				friend = new UserRelation(uid, nick, phone, pic);
				friends.add(friend);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friends;
	}

	private void initData() {
		// startTime and uid must be set before TokenThread starts, because its request URL reads
		// them; uid falls back to an empty string when none is stored.
		startTime = System.currentTimeMillis();
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);

		uid = preferences.getString("uid", "");
		new TokenThread().start();
	}

	/**
	 * Stores the token under "newtoken" in the private "config" preferences, the same file uid is
	 * read from.
	 */
	final void saveToken(InviteFriendActivity activity, String token) {
		SharedPreferences preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("newtoken", token);
		edit.commit();
	}

	/**
	 * 获取token的线程
	 * 
	 */
	public class TokenThread extends Thread {
		@Override
		public void run() {
			super.run();
			String url = "http://www.server.example/api.php?" + "_c=Token"
					+ "&_a=getToken" + "&dev_id=" + deviceId + "&appkey="
					+ appKey + "&t=" + startTime + "&uid=" + uid;

			// The request runs on this background thread; a null or empty reply sends no message,
			// so the screen gets no token.
			String webJson = HttpUtil.get(url);

			if (webJson != null && !webJson.equals("")) {
				token = TokenParser.parseToken(webJson);
				// handler was created on the main thread, so message 2 delivers the token string
				// there.
				Message message = handler.obtainMessage(2, token);
				handler.sendMessage(message);
			}

		}
	}

	/**
	 * 匹配传递过来的fid，如果朋友列表中，某个好友与fid中的id值相等，则表示该位置的人已经被选中，则更改该位置的标示符
	 */
	final void selectFriendsByFid() {
		// 遍历过滤fid数组，取出其中每个元素，与朋友的id相比较，如果相等，则修改朋友list中该位置的值为true
		if (fid != null && fid.length() > 0) {
			try {
				// Every friend is compared with every id and a match toggles that row, so a row
				// that starts checked would be unchecked and an id listed twice toggles twice. Any
				// exception, for example friends or the adapter not yet set, is printed and ends
				// the matching.
				String[] ids = fid.split(",");
				for (int i = 0; i < friends.size(); i++) {
					String friendsId = friends.get(i).getUid();
					for (int j = 0; j < ids.length; j++) {
						if (friendsId.equals(ids[j])) {
							friendListAdapter.toggleChecked(i);
							Log.v("0701", "点击了对应位置的i" + i);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获得好友列表的线程
	 * 
	 */
	public class RelationListThread extends Thread {
		@Override
		public void run() {
			super.run();
			// Reads the shared token field, so it must run after TokenThread has stored one;
			// before that the URL carries the text "null".
			String url = "http://www.server.example/apiv3.php?" + "_c=UserApi"
					+ "&_a=userRelationList" + "&token=" + token + "&t="
					+ (System.currentTimeMillis())  + "&appkey="
					+ appKey;

			String webJson = HttpUtil.get(url);

			if (webJson != null && !webJson.equals("")) {
				friends = parseFriends(webJson);
				// Message 1 carries the same list object that parseFriends has already stored in
				// friends.
				Message message = handler.obtainMessage(1, friends);
				handler.sendMessage(message);
			}

		}
	}

	public Handler handler = new InviteFriendHandler(this);
	
	
}
