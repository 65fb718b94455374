/*
 * Shows one event's details and its enrolled users. onActivityCreated reads the event id from the
 * host activity's intent, binds the views, and then requests the detail through xUtils. The detail
 * response goes to DetailLoadCallback. Taps either open other screens, passing text read from the
 * views, or start JoinerFetchThread. That thread fetches the enrolled users off the main thread,
 * parses them with parseJoiners and posts the list to handler as message what 1. activeId must be
 * set before either request is built, because both URLs end with it.
 */
package com.talberio.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyOfFragmentMessage extends Fragment implements View.OnClickListener {
	TextView placeText;
	LinearLayout infoLayout;// 点击查看活动详情
	LinearLayout enrollLayout;
	private TextView extraText;
	private Button remindButton;
	UserListAdapter userAdapter;
	String activeId;
	/**
	 * The id is appended as it is, without URL encoding, to form the detail request.
	 */
	private String detailUrl = "http://www.talberio.com/apiv3.php?_c=PlanActive&_a=detail&active_id=";
	private List<HashMap<String, String>> infoList = new ArrayList<HashMap<String, String>>();
	ImageView bigPhotoView;
	HashMap<String, String> extraMap;
	// 主题、开始和结束时间、地点会发给时间提醒器
	TextView themeText, beginTimeText, endTimeText, totalNumText,
			joinLimitText, enrollNumText;
	String description;
	/**
	 * Each JoinerFetchThread run replaces this with its newly parsed list, which is the same list
	 * it sends in its message.
	 */
	List<JoinUser> joiners;
	GridView joinerGrid;

	/**
	 * Created together with the fragment, before any view exists; JoinerFetchThread posts its
	 * results here.
	 */
	public Handler handler = new EnrollListHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A Serializable "id" extra that is not a String throws ClassCastException here; if the
		// extra is absent, activeId is null and both request URLs end in the text "null".
		activeId = (String) getActivity().getIntent().getSerializableExtra("id") ;
		// getView() is non-null here because onCreateView has already returned the layout.
		bindViews();
		loadDetail();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View cview = inflater.inflate(
				R.layout.findfragment_messageforbaseadapter_copy, null);
		return cview;
	}

	// 请求活动详情
	private void loadDetail() {
		HttpUtils http = new HttpUtils();
		// send returns at once; the request runs asynchronously, and its outcome reaches
		// DetailLoadCallback, which holds this fragment.
		http.send(HttpRequest.HttpMethod.GET, detailUrl + activeId,
				new DetailLoadCallback(this));
	}

	private void bindViews() {
		placeText = (TextView) getView().findViewById(
				R.id.map_findfragment_message_copy);
		placeText.setOnClickListener(this);
		
		remindButton = (Button) getView().findViewById(
				R.id.remind_findfragment_messageforbaseadapter_copy);
		remindButton.setOnClickListener(this);
		
		themeText = (TextView) getView().findViewById(
				R.id.textview_fortheme_findfragment_messageforbaseadapter_copy);
		beginTimeText = (TextView) getView().findViewById(
				R.id.begintime_findfragment_messageforbaseadapter_copy);
		endTimeText = (TextView) getView().findViewById(
				R.id.endtime_findfragment_messageforbaseadapter_copy);
		bigPhotoView = (ImageView) getView().findViewById(
				R.id.bigphoto_fragmentmessage_copy);

		infoLayout = (LinearLayout) getView().findViewById(
				R.id.infoactivity_findfragment_copy);
		infoLayout.setOnClickListener(this);

		enrollLayout = (LinearLayout) getView().findViewById(
				R.id.newbaoming_copy);
		enrollLayout.setOnClickListener(this);
		totalNumText = (TextView) getView().findViewById(R.id.all_num_copy);
		joinLimitText = (TextView) getView().findViewById(R.id.join_limit_copy);
		enrollNumText = (TextView) getView().findViewById(R.id.enroll_num_copy);
		joinerGrid = (GridView) getView().findViewById(
				R.id.listview_findfragment_message_copy);
	}

	// 报名列表在子线程中请求，结果交给handler
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remind_findfragment_messageforbaseadapter_copy:// 时间提醒器
			Intent showTime = new Intent(getActivity(), TimeMarker.class);
			// These are the views' current texts, so a tap before the detail has filled them sends
			// whatever the layout shows.
			showTime.putExtra("starttime", beginTimeText.getText().toString());// 开始时间
			showTime.putExtra("endtime", endTimeText.getText().toString());// 结束时间
			showTime.putExtra("place", placeText.getText().toString());// 地点
			showTime.putExtra("theme", themeText.getText().toString());// 主题
			this.startActivity(showTime);
			break;
		case R.id.map_findfragment_message_copy:
			Intent intent = new Intent(getActivity(), GeoBaiduMapActivity.class);
			// Trimmed here, unlike the place text sent to the reminder.
			intent.putExtra("tvadd", placeText.getText().toString().trim());
			startActivity(intent);
			break;

		case R.id.infoactivity_findfragment_copy:
			Intent detailIntent = new Intent(getActivity(), InfoActivityActivity.class);
			// Sends the description field as it stands at tap time; putExtra accepts null.
			detailIntent.putExtra("desc", description);
			startActivity(detailIntent);
			break;
		case R.id.newbaoming_copy:
			// Every tap starts its own thread, so repeated taps send repeated requests and post
			// repeated messages.
			new JoinerFetchThread().start();
			break;
		default:
			break;
		}
	}

	// 解析所有报名用户
	public List<JoinUser> parseJoiners(String responseJson) {
		// Always returns a new non-null list of its own, so fetches running at once never share
		// one. On a JSONException, entries parsed before the bad one are kept. A missing "info"
		// key gives an empty list.
		List<JoinUser> joiners = new ArrayList<JoinUser>();
		try {
			JSONObject jsonObject = new JSONObject(responseJson);
			JSONArray jsonArray = jsonObject.getJSONArray("info");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				String imgUrl = json.getString("pic_user");
				String userName = json.getString("name");
				JoinUser joiner = new JoinUser(imgUrl, userName);
				joiners.add(joiner);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return joiners;
	}

	/**
	 * Inner, non-static class: it reads activeId and handler from the enclosing fragment and
	 * writes its joiners field.
	 */
	public class JoinerFetchThread extends Thread {

		@Override
		public void run() {
			super.run();
			String url = "http://www.talberio.com/apiv3.php?_c=PlanActive&_a=joinUserList&active_id="
					+ activeId;
			// A blocking HTTP call, which is why it runs on this thread and not on the main one.
			String responseJson = HttpUtil.doGet(url);
			joiners = parseJoiners(responseJson);
			// The message has what 1 and the parsed list as obj; sendMessage hands it over to the
			// handler's thread.
			Message msg = handler.obtainMessage(1, joiners);
			handler.sendMessage(msg);
		}
	}
}
