/*
 * Shows the detail page of one activity, whose id comes from the host activity's intent extra
 * listforhttp. onActivityCreated binds the views, then issues an asynchronous xUtils GET for the
 * detail and hands the response to MessageDetailCallback. onClick routes taps to friend invite,
 * the calendar reminder, the map, the full description, and the enrol area. Tapping the enrol area
 * starts a JoinUserLoader thread that fetches and parses the joined users and posts them to
 * handler as what=1. parseTickets and buildShareData turn detail JSON and the share fields into
 * lists.
 */
package com.talberio.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.tools.CalendarReminder;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(14)
public class FragmentMessage extends Fragment implements OnClickListener{
	String activeId;
	List<JoinUser> joinUsers;
	
	private Button remindButton;
	private Button inviteButton;
	private TextView detailLink;
	String shareName;
	String sharePhoto;
	
	TextView mapAddress;
	TextView themeText;
	TextView beginTime;
	TextView endTime;
	LinearLayout infoLayout;
	LinearLayout enrollLayout;
	
	TextView allNum;
	private TextView emptyLabel;
	TextView joinLimit;
	TextView enrollNum;
	UserListAdapter userAdapter;
	
	LinearLayout ticketLayout;
	LinearLayout freeTicketLayout;
	TextView chargeTicketNum;
	TextView freeTicketNum;
	TextView chargeTicketPrice;
	TextView freeTicketPrice;
	LinearLayout ticketInfoLayout;
	ImageView bigPhoto;
	
	private String detailUrl = "http://www.events-api.example/apiv3.php?_c=PlanActive&_a=detail&active_id=";
	/**
	 * The handler is created with the fragment. JoinUserLoader posts to it from its worker thread.
	 */
	public Handler handler = new MessageListHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.findfragment_messageforbaseadapter, null);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activeId must be read before loadDetail, because both the detail URL and the join-user
		// URL append it.
		activeId = getActivity().getIntent().getStringExtra("listforhttp");
		bindViews();
		loadDetail();
	}
	
	private void loadDetail() {
		
		HttpUtils http = new HttpUtils();
		// send returns at once. The detail arrives later in MessageDetailCallback, which is given
		// this fragment.
		http.send(HttpMethod.GET, detailUrl + activeId, new MessageDetailCallback(this));	
	}
	
	private List<HashMap<String, String>> shareList = new ArrayList<HashMap<String, String>>(); 
	
	/**
	 * Reads info.tick_info as an array of objects with name and price strings. For example,
	 * {"info":{"tick_info":[{"name":"A","price":"5"}]}} yields one PriceItem A/5. On a JSON error
	 * the trace is printed and the items parsed so far are returned, so a missing key gives an
	 * empty list.
	 */
	final List<PriceItem> parseTickets(String json) {
		List<PriceItem> list = new ArrayList<PriceItem>();
		JSONObject jsonObj;
		JSONArray jsonArray;
		try {
			jsonObj = new JSONObject(json);
			jsonArray = jsonObj.getJSONObject("info").getJSONArray("tick_info");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.getJSONObject(i);
				String tName = jObject.getString("name");
				String tPrice = jObject.getString("price");
				PriceItem p = new PriceItem(tName, tPrice);
				list.add(p);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public class JoinUserLoader extends Thread {

		@Override
		public void run() {
			super.run();
			String json = HttpUtil.get("http://www.events-api.example/apiv3.php?_c=PlanActive&_a=joinUserList&active_id=" + activeId);
			joinUsers = parseJoinUsers(json);
			// The list goes through handler as what=1, so it reaches the handler's thread instead
			// of being used from this worker.
			Message msg = handler.obtainMessage(1, joinUsers);
			handler.sendMessage(msg);
			
		}		
	}
	

	
	/**
	 * Views up to the invite button come from this fragment's view. The ticket views and the
	 * detail link are looked up through the activity, so they are found anywhere in the host
	 * layout and are null if it lacks them.
	 */
	private void bindViews() {
		mapAddress = (TextView) getView().findViewById(R.id.map_findfragment_message);
		mapAddress.setOnClickListener(this);
		
		remindButton = (Button) getView().findViewById(R.id.remind_findfragment_messageforbaseadapter);
		remindButton.setOnClickListener(this);
		
		themeText = (TextView) getView().findViewById(R.id.textview_fortheme_findfragment_messageforbaseadapter);
		
		beginTime = (TextView) getView().findViewById(R.id.begintime_findfragment_messageforbaseadapter);
		endTime = (TextView) getView().findViewById(R.id.endtime_findfragment_messageforbaseadapter);
		
		bigPhoto = (ImageView) getView().findViewById(R.id.bigphoto_fragmentmessage);
		
		infoLayout = (LinearLayout) getView().findViewById(R.id.infoactivity_findfragment);
		infoLayout.setOnClickListener(this);
		
		enrollLayout = (LinearLayout) getView().findViewById(R.id.newbaoming);
		enrollLayout.setOnClickListener(this);
		
		allNum = (TextView) getView().findViewById(R.id.all_num);
		joinLimit = (TextView) getView().findViewById(R.id.join_limit);
		enrollNum = (TextView) getView().findViewById(R.id.enroll_num);
		
		inviteButton = (Button) getView().findViewById(R.id.haoyouinvite);
		inviteButton.setOnClickListener(this);
		
		ticketLayout = (LinearLayout) getActivity().findViewById(R.id.shou);
		freeTicketLayout = (LinearLayout) getActivity().findViewById(R.id.mian);
		chargeTicketPrice = (TextView) getActivity().findViewById(R.id.shoufeijiage);
		freeTicketPrice = (TextView) getActivity().findViewById(R.id.mianjia);
		chargeTicketNum = (TextView) getActivity().findViewById(R.id.shoufeipiao);
		freeTicketNum = (TextView) getActivity().findViewById(R.id.mianfeipiao);
		ticketInfoLayout = (LinearLayout) getActivity().findViewById(R.id.piao_info);
		
		detailLink = (TextView) getActivity().findViewById(R.id.textview_findfragmentmessage01);
		detailLink.setOnClickListener(this);
	}
	
	@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.haoyouinvite:
				Intent inteninvite = new Intent(getActivity(),Friend_shareActivity.class);
				inteninvite.putExtra("hahahaha",activeId);
				startActivity(inteninvite);
				break;
			case R.id.remind_findfragment_messageforbaseadapter:
				// Expects beginTime text of the form A-B-C D:E. It is split on the space, then on
				// '-' and ':', and fewer parts make the indexing throw. The pieces are rebuilt as
				// A年B月C日D:E for CalendarReminder.
				String[] time=beginTime.getText().toString().trim().split(" ");
				String[] tt0=time[0].split("-");
				String[] tt1=time[1].split(":");
				CalendarReminder reminder=new CalendarReminder(getActivity(), tt0[0]+"年"+tt0[1]+"月"+tt0[2]+"日"+tt1[0]+":"+tt1[1]);
				reminder.showDialog(remindButton, themeText.getText().toString(),mapAddress.getText().toString(),getActivity());
				break;
			case R.id.map_findfragment_message:
				Intent intent=new Intent(getActivity(),GeoBaiduMapActivity.class);
				intent.putExtra("tvadd",mapAddress.getText().toString().trim());
				startActivity(intent);
				break;
			case R.id.textview_findfragmentmessage01:
				Intent detailinfo = new Intent(getActivity(),InfoActivityActivity.class);
				// activeDesc holds whatever was last assigned to it, and is null until something
				// sets it.
				detailinfo.putExtra("desc", activeDesc);
				startActivity(detailinfo);
				break;
			case R.id.newbaoming:
				// Each tap starts a new thread and request, and nothing here stops loads from
				// overlapping.
				new JoinUserLoader().start();
				break;
			default:
				break;
			}
		}
	
	String activeDesc;
	
	/**
	 * Replaces the joinUsers field with a fresh list and returns that same list. info must be an
	 * array of objects with pic_user and name. A JSON error returns the users read so far.
	 */
	public List<JoinUser> parseJoinUsers(String json) {
		joinUsers = new ArrayList<JoinUser>();
		JSONObject jsonObj;
		JSONArray jsonArray;
		try {
			jsonObj = new JSONObject(json);
			jsonArray = jsonObj.getJSONArray("info");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.getJSONObject(i);
				String photo = jObject.getString("pic_user");
				String name = jObject.getString("name");
				JoinUser user = new JoinUser(photo, name);
				joinUsers.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return joinUsers;
	}
	
	
	/**
	 * Returns a one-element list holding a map with keys sharename and sharephoto, filled from the
	 * current shareName and sharePhoto fields, which may be null.
	 */
	public List<HashMap<String, String>> buildShareData() {
		HashMap<String, String> map = new HashMap<String, String>();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		map.put("sharename", shareName);
		map.put("sharephoto", sharePhoto);
		list.add(map);
		return list;
	}


	HashMap<String, String> shareParams;

}
