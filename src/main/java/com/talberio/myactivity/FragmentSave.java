/*
 * Lists the user's favorited activities in an XListView. refreshList reads the saved token and
 * starts LoadCollectThread, which does a blocking fetch, parses it with parseActivityEntries and
 * posts what 1 with the list or what 2 to SaveHandler. CancelCollectThread reads devId, timestamp,
 * uid and collectId, which must be set before it starts. It fetches a new token, saves it, deletes
 * the favorite, posts what 3 with the reply, or what 2 if there is no reply, and then reloads the
 * list. Tapping an item opens InfoActivity.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.talberio.find.InfoActivity;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.tools.ShortRecord;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.talberio.talberio.Token;
import com.talberio.talberio.Xlist.XListView;
import com.talberio.talberio.Xlist.XListView.OnXListViewListener;

import java.util.List;

/**
 * 我收藏的活动
 */
public class FragmentSave extends Fragment implements OnClickListener, OnItemClickListener,
		OnXListViewListener {

	View rootView;
	XListView listView;
	SaveListAdapter listAdapter;
	LinearLayout noInfoLayout;
	LinearLayout allLayout;

	String token;
	String appKey = "YOUR_APP_KEY";

	// 长按选中的活动id
	String pid;
	// 长按选中的收藏id
	String collectId;
	String devId;
	long timestamp;
	String uid;

	/**
	 * Created on the main thread, so messages from both worker threads are handled there by
	 * SaveHandler.
	 */
	Handler handler = new SaveHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myactivityfragment03_isave, null);
		listView = (XListView) rootView.findViewById(R.id.listview_isave);
		listView.setXListViewListener(this);
		listAdapter = new SaveListAdapter(getActivity());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(new FavoriteLongClickListener(this));
		noInfoLayout = (LinearLayout) rootView.findViewById(R.id.mysavenoinfo_myactivityfragment03);
		allLayout = (LinearLayout) rootView.findViewById(R.id.alllinearlayout_isave);
		rootView.findViewById(R.id.textsave_myactivityfragment03).setOnClickListener(this);
		// The first load starts as soon as the view exists.
		refreshList();
		return rootView;
	}

	public void refreshList() {
		// Read fresh each time, so a token saved by CancelCollectThread is used on the next
		// refresh; a missing key gives "".
		token = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("newtoken", "");
		new LoadCollectThread().start();
	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	@Override
	public void onLoadMore() {
		// 收藏列表一次取完
		listView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 and positions past the adapter count are ignored. Position p maps to adapter
		// item p-1, so position 1 opens item 0.
		if (position > 0 && position <= listAdapter.getCount()) {
			Intent intent = new Intent(getActivity(), InfoActivity.class);
			intent.putExtra("listforhttp", ((ShortRecord) listAdapter.getItem(position - 1)).getActiveId());
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textsave_myactivityfragment03) {
			// Goes to MainActivity and finishes the host activity.
			startActivity(new Intent(getActivity(), MainActivity.class));
			getActivity().finish();
		}
	}

	private List<ShortRecord> loadCollects() {
		// token is appended as stored, and each call gets a fresh millisecond timestamp.
		String answer = HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=userCollect"
				+ "&token=" + token + "&t=" + System.currentTimeMillis() + "&appkey=" + appKey);
		Log.v("0617", "我收藏的返回的值为" + answer);
		// No answer gives null, which sendCollects turns into what 2.
		return answer == null ? null : JsonApiParser.parseActivityEntries(answer);
	}

	private void sendCollects(List<ShortRecord> items) {
		if (items != null) {
			// What 1 carries the list; what 2 carries an empty string.
			handler.sendMessage(handler.obtainMessage(1, items));
		} else {
			handler.sendMessage(handler.obtainMessage(2, ""));
		}
	}

	public class LoadCollectThread extends Thread {
		@Override
		public void run() {
			sendCollects(loadCollects());
		}
	}

	/**
	 * 取新的token，取消长按选中的收藏，再重新加载列表
	 */
	public class CancelCollectThread extends Thread {
		@Override
		public void run() {
			String result = HttpUtil.get("http://www.campus.example/api.php?_c=Token&_a=getToken"
					+ "&dev_id=" + devId + "&appkey=" + appKey + "&t=" + timestamp + "&uid=" + uid);
			String newToken = Token.TokenParser.parse(result);
			// Without a token nothing is deleted and the list is not reloaded; only what 2 is
			// posted.
			if (newToken == null) {
				handler.sendMessage(handler.obtainMessage(2, ""));
				return;
			}
			token = newToken;
			// getActivity returns null once the fragment is detached; the new token then lives
			// only in the field.
			Context context = getActivity();
			if (context != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences("config",
						Context.MODE_PRIVATE).edit();
				editor.putString("newtoken", token);
				editor.commit();
			}
			// Reuses the same timestamp that was sent with the token request.
			String answer = HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=delCollect"
					+ "&token=" + token + "&t=" + timestamp + "&appkey=" + appKey + "&id=" + collectId);
			Log.v("0617", "取消收藏返回的值为" + answer);
			// The delete reply is posted before the reload runs on this same thread, so the
			// handler gets the what-3 message before the refreshed list.
			handler.sendMessage(handler.obtainMessage(answer == null ? 2 : 3, answer));
			sendCollects(loadCollects());
		}
	}
}
