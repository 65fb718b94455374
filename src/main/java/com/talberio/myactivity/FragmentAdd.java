/*
 * Shows the activities the user has joined as a paged pull-to-refresh list. Before each load, the
 * token is read again from the "config" preferences. LoadPartsThread then builds the query from
 * token, page and a fixed page size of 40, calls userPart, and parses the reply into LongRecord
 * items. It posts what 1 with the list, or what 2 with the exception, to PartsHandler. Before each
 * thread starts, loadMode and page are set so the worker and the handler read them. Tapping a row
 * opens InfoActivity with that record's data and its pay, audit and ticket values.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.find.InfoActivity;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.tools.LongRecord;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;
import com.talberio.talberio.Xlist.XListView.OnXListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentAdd extends Fragment implements OnClickListener,OnItemClickListener,OnXListViewListener{

	View rootView;
	TextView hintView;
	XListView listView;
	ActivityListAdapter adapter;
	LinearLayout noInfoLayout;
	LinearLayout allLayout;
	
	private TextView findText;
	
	String requestParams;
	
	String token;
	private String extraParams;
	
	Long timestamp;
	String appKey;
	/**
	 * Replaced as a whole by each load's parse result. It is written on the worker thread and also
	 * sent as the message object.
	 */
	List<LongRecord> items=new ArrayList<LongRecord>();
	
	private String listType="0";
	
	/**
	 * Starts at 1. onRefresh and refreshList reset it to 1, and onLoadMore increments it. After
	 * two load-more calls it is 3, which is sent as currentpage=3.
	 */
	int page = 1;
	
	/**
	 * One map is reused for every click. Each click overwrites the same five keys before the map
	 * is put into the intent.
	 */
	private HashMap<String, String> orderParams=new HashMap<String, String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myactivityfragment01_iadd, null);
		initViews();
		
		// Must run before the thread starts, because the thread reads token when it builds the
		// query.
		loadToken();
		
		LoadPartsThread thread=new LoadPartsThread();
		thread.start();
		listView.setOnItemClickListener(this);
		return rootView;
	}

	/**
	 * When no token has been saved, the empty string is sent.
	 */
	private void loadToken() {
		token = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("newtoken", "");	
		
	}

	private void initViews()
	{
		listView = (XListView) rootView.findViewById(R.id.listview_myactivityfragment01_iadd);
        listView.setXListViewListener(this);
        listView.setFooterReady(true);
        listView.setPullLoadEnable(1);
        
        adapter=new ActivityListAdapter(listView, getActivity(), listType);
        listView.setAdapter(adapter);
        
        noInfoLayout=(LinearLayout) rootView.findViewById(R.id.myaddnoinfo_myactivityfragment01);
        
        findText=(TextView) rootView.findViewById(R.id.textfind_myactivityfragment01);
        findText.setOnClickListener(this);
        
        allLayout=(LinearLayout) rootView.findViewById(R.id.alllinearlayout_iadd);
	}

	@Override
	public void onRefresh() {
		// A refresh reloads from page 1 with loadMode 1. refreshList also resets the page but sets
		// loadMode 0.
		page=1;
		loadMode=1;
		loadToken();
		Log.v("0625", "我参与的刷新");
		LoadPartsThread thread=new LoadPartsThread();
		thread.start();
	}

	@Override
	public void onLoadMore() {
		loadToken();
		loadMode=0;
		// The page is raised before the thread starts, because the thread reads page only when it
		// builds the query.
		page++;
		LoadPartsThread thread=new LoadPartsThread();
		thread.start();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the adapter index is position-1, so list position 1 opens item
		// 0.
		if(position>0){
			Intent intent=new Intent(getActivity(), InfoActivity.class);
			intent.putExtra("listforhttp", ((LongRecord) adapter.getItem(position-1)).getListForHttp());
			String p1=((LongRecord) adapter.getItem(position-1)).getPay1();
			String p2=((LongRecord) adapter.getItem(position-1)).getPay2();
			String audit1=((LongRecord) adapter.getItem(position-1)).getAudit1();
			String audit2=((LongRecord) adapter.getItem(position-1)).getAudit2();
			String ticketid=((LongRecord) adapter.getItem(position-1)).getTicketId();
			
			
			orderParams.put("pay1", p1);
			orderParams.put("pay2", p2);
			orderParams.put("audit1", audit1);
			orderParams.put("audit2", audit2);
			orderParams.put("ticketid", ticketid);
			

			Log.v("0617", "传过去的数据为p1="+p1+"p2="+p2+"audit1="+audit1+"audit2="+audit2+"ticketid="+ticketid);
			
			intent.putExtra("orderp", orderParams);
			startActivity(intent);
		}
	}
	
	public class LoadPartsThread extends Thread{

		@Override
		public void run() {
			super.run();
			// Built when the thread runs. On page 2 it ends with "&pagesize=40&currentpage=2".
			requestParams="&token="+token+"&t="+timestamp+"&appkey="+appKey+"&pagesize="+40+"&currentpage="+page;
			try{
				String answer=HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=userPart"+requestParams);
				Log.v("0617", "我参与的返回的值为"+answer);
				// Failures in the request or the parse fall to the catch, which posts what 2 with
				// the exception.
				items=JsonApiParser.parseOrders(answer);
				
				Message message=handler.obtainMessage(1, items);
				handler.sendMessage(message);
				
			}catch(Exception e){
				Message message=handler.obtainMessage(2, e);
				handler.sendMessage(message);
			}
		}
	}
	
	int loadMode = 0;//0，加载更多，1，刷新
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textfind_myactivityfragment01:
			Intent intent=new Intent(getActivity(),MainActivity.class);
			startActivity(intent);
			getActivity().finish();
			break;
		}
		
	}
	
	/**
	 * Uses the device ANDROID_ID, the stored uid and the current milliseconds as t, and sends the
	 * GET asynchronously. The host activity is cast to MyActive, so this works only while the
	 * fragment is attached to a MyActive.
	 */
	private void requestToken() {
		String dev_id = Settings.Secure
				.getString(getActivity().getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		String uid=getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("uid", "");
		
		Long time=System.currentTimeMillis();
		String timestamp=""+time;
		String appkey="YOUR_APP_KEY";
		String params="&dev_id="+dev_id+"&appkey="+appkey+"&t="+timestamp+"&uid="+uid;
		Log.v("507", "得到的t的值为"+timestamp);
		new HttpUtils().send(HttpMethod.GET,"http://www.campus.example/api.php?_c=Token&_a=getToken"+params, new TokenCallback((MyActive) getActivity(), "1"));
	}
	
	/**
	 * Writes the "newtoken" key that loadToken reads. commit writes synchronously before
	 * returning.
	 */
	static void saveToken(Context context, String mToken) {
		SharedPreferences pref = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("newtoken",mToken);
		editor.commit();// 提交数据，记得提交
	}
	
	/**
	 * Sends the same request as LoadPartsThread, but reports failure as what 3 instead of 2.
	 */
	public class RefreshPartsThread extends Thread{

		@Override
		public void run() {
			super.run();
			requestParams="&token="+token+"&t="+timestamp+"&appkey="+appKey+"&pagesize="+40+"&currentpage="+page;
			try{
				String answer=HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=userPart"+requestParams);
				Log.v("0617", "我参与的返回的值为"+answer);
				items=JsonApiParser.parseOrders(answer);
				
				Message message=handler.obtainMessage(1, items);
				handler.sendMessage(message);
				
			}catch(Exception e){
				Message message=handler.obtainMessage(3, e);
				handler.sendMessage(message);
			}
		}
	}
	
	Handler handler=new PartsHandler(this);
	
	Runnable runnable=new PartsRunnable(this);
	
	/**
	 * Unlike onRefresh, this sets loadMode to 0 while still resetting the page to 1.
	 */
	public void refreshList() {
		page=1;
		loadToken();
		Log.v("0625", "我参与的刷新");
		loadMode=0;
		LoadPartsThread thread=new LoadPartsThread();
		thread.start();
	}
}
