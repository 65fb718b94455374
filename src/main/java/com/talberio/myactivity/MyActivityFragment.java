/*
 * Shows the user's friends in a list, lets rows be selected, and sends the selected friends to
 * InviteAnimation. onCreateView attaches click and long-click listeners, builds a popup holding
 * the invite button, shows a progress dialog and starts LoadFriendsThread. That thread fetches a
 * token and then the friend list, and reports to ListHandler with what 1 (the list) or 2 (an error
 * text). DeleteThread removes the friend in deleteId using the token saved by that first load. The
 * token, deleteId and selection fields are shared between these threads and the listener classes.
 */
package com.talberio.myactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;
import com.talberio.talberio.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页的“活动”页：好友列表，点选好友后邀请他们参加新活动，长按删除好友
 */
public class MyActivityFragment extends Fragment implements View.OnClickListener {

	ListView activityListView;
	MyActivityAdapter activityAdapter;
	List<HashMap<String, String>> activityList;
	// 选中的好友
	List<HashMap<String, String>> selectedItems = new ArrayList<HashMap<String, String>>();
	/**
	 * Set from the adapter when invite is pressed, and indexed like activityList.
	 */
	boolean[] selectedStates;
	int selectedCount;
	PopupWindow popupWindow;
	ProgressDialog progressDialog;
	String resultMessage;
	// 要删除的好友uid
	String deleteId;
	/**
	 * Written by LoadFriendsThread and read by DeleteThread, so a delete has a token only after
	 * the friend load has run.
	 */
	String token;
	String appKey = "YOUR_APP_KEY";

	Handler handler = new ListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myactivity_fragment, null);
		activityListView = (ListView) view.findViewById(R.id.invite_friend);
		activityListView.setOnItemClickListener(new ActivityItemClickListener(this));
		activityListView.setOnItemLongClickListener(new DeleteFriendListener(this));

		View popView = inflater.inflate(R.layout.new_pop, null);
		popView.findViewById(R.id.invite_text).setOnClickListener(this);
		// The popup is created only here, and its invite_text button is handled by onClick below.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// An indeterminate dialog that the user can cancel; onDestroyView dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), null, "正在加载...", true, true);
		// Both the uid (empty if missing) and the ANDROID_ID device id are read on the UI thread
		// before the thread starts.
		new LoadFriendsThread(getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("uid", ""),
				Settings.Secure.getString(getActivity().getContentResolver(),
						Settings.Secure.ANDROID_ID)).start();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissing both here keeps the popup and the dialog from outliving the fragment's view.
		popupWindow.dismiss();
		progressDialog.dismiss();
	}

	/**
	 * 邀请：把选中好友的昵称和uid带到邀请动画页
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.invite_text) {
			// Cleared first so that pressing invite again does not add duplicates.
			selectedItems.clear();
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> ids = new ArrayList<String>();
			selectedStates = activityAdapter.getSelectedStates();
			// Walks the flags in row order. For example, flags {true,false,true} add rows 0 and 2
			// to names and ids in that order, so listforname and listforid stay aligned by index.
			for (int i = 0; i < selectedStates.length; i++) {
				if (selectedStates[i]) {
					selectedItems.add(activityList.get(i));
					names.add(activityList.get(i).get("nick"));
					ids.add(activityList.get(i).get("uid"));
				}
			}
			popupWindow.dismiss();
			Intent intent = new Intent(getActivity(), InviteAnimation.class);
			intent.putStringArrayListExtra("listforname", names);
			intent.putStringArrayListExtra("listforid", ids);
			startActivity(intent);
		}
	}

	/**
	 * 取token后加载好友列表
	 */
	class LoadFriendsThread extends Thread {
		private final String uid;
		private final String deviceId;

		LoadFriendsThread(String uid, String deviceId) {
			this.uid = uid;
			this.deviceId = deviceId;
		}

		@Override
		public void run() {
			// One timestamp serves both the token request and the list request.
			long t = System.currentTimeMillis();
			// The parsed token goes into the shared field so DeleteThread can use it later.
			token = Token.TokenParser.parse(HttpUtil.get(
					"http://www.eduapp.example/api.php?_c=Token&_a=getToken&dev_id=" + deviceId
							+ "&appkey=" + appKey + "&t=" + t + "&uid=" + uid));
			String result = HttpUtil.get("http://www.eduapp.example/apiv3.php?_c=UserApi&_a=userRelationList"
					+ "&token=" + token + "&t=" + t + "&appkey=" + appKey);
			Log.v("0516", "好友列表返回的值为" + result);
			// A null response skips parsing. Either a null response or a null parse result sends
			// message 2 with the error text.
			List<HashMap<String, String>> friends = result == null ? null : JsonApiParser.parseUserList(result);
			if (friends != null) {
				handler.sendMessage(handler.obtainMessage(1, friends));
			} else {
				handler.sendMessage(handler.obtainMessage(2, "加载好友失败"));
			}
		}
	}

	/**
	 * 删除好友deleteId
	 */
	class DeleteThread extends Thread {
		@Override
		public void run() {
			// Uses the token and deleteId fields as they are when the thread runs. The result is
			// only logged, and no message is sent to the handler.
			String result = HttpUtil.get("http://www.eduapp.example/apiv3.php?_c=UserApi&_a=delUserRelation"
					+ "&token=" + token + "&t=" + System.currentTimeMillis() + "&appkey=" + appKey
					+ "&uid=" + deleteId);
			Log.v("0516", "删除好友返回的值为" + result);
		}
	}
}
