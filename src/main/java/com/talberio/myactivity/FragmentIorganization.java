/*
 * Shows the activities the user has created as a paged pull-to-refresh list. Before each load, the
 * token is read again from the "config" preferences. LoadOrganizationThread then calls userCreate
 * with token, appKeyDefault, a page size of 40 and the current page, and parses the reply into
 * ActivityItem items. It posts what 1 with the list, or what 2 when the reply is null or empty, to
 * OrganizationHandler. refreshMode and page are set before each thread starts. Tapping a row opens
 * IOrganizationActivity with that item's info.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.talberio.tools.ActivityItem;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;
import com.talberio.talberio.Xlist.XListView.OnXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentIorganization extends Fragment implements OnClickListener,OnItemClickListener,OnXListViewListener{

	View rootView;
	TextView hintView;
	SimpleActivityListAdapter adapter;
	XListView listView;
	
	LinearLayout noInfoLayout;
	LinearLayout allLayout;
	
	private TextView publishText;
	
	String token;
	String requestParams;
	private String type;
	
	Long timestamp;//时间戳
	List<ActivityItem> items=new ArrayList<ActivityItem>();
	
	/**
	 * Sent as the appkey parameter on every list request.
	 */
	String appKeyDefault="YOUR_APP_KEY";
	private String typeDefault="1";
	private int state=0;
	
	/**
	 * Set before each load so the handler can read which kind of load produced the message.
	 */
	int refreshMode=0;//0，加载更多，1，刷新
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myactivityfragment02_iorganization, null);
		initViews();
		loadToken();
			
			LoadOrganizationThread thread=new LoadOrganizationThread();
			thread.start();

		return rootView;
	}
	
	private void initViews() {
		listView=(XListView) rootView.findViewById(R.id.listview_fragmentiorganization);
		listView.setXListViewListener(this);
		listView.setFooterReady(true);
        listView.setPullLoadEnable(1);
        
        adapter=new SimpleActivityListAdapter(listView, getActivity(), typeDefault);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(this);
        
        publishText=(TextView) rootView.findViewById(R.id.textpublish_myactivityfragment02);
        publishText.setOnClickListener(this);
        
        noInfoLayout=(LinearLayout) rootView.findViewById(R.id.myiorganizationnoinfo_myactivityfragment02);
        allLayout=(LinearLayout) rootView.findViewById(R.id.alllinearlayout_iorganization);
	
        
        
	}
	
	private void loadToken() {
		token = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("newtoken", "");
		
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// The adapter index is position-1, so list position 1 opens item 0.
			Intent intent = new Intent(getActivity(),
					IOrganizationActivity.class);
			ActivityItem info = (ActivityItem) adapter.getItem(position - 1);
			intent.putExtra("info", info.getInfo());
			startActivity(intent);
	}
	

	@Override
	public void onRefresh() {
		loadToken();
		// A refresh restarts from page 1 with refreshMode 1. refreshList also restarts from page 1
		// but sets refreshMode 0.
		page = 1;
		refreshMode = 1;
		Log.v("0625", "我组织的刷新");
		LoadOrganizationThread thread = new LoadOrganizationThread();
		thread.start();
	}

	@Override
	public void onLoadMore() {
		loadToken();
		refreshMode = 0;
		// Incremented before the thread starts, because the thread reads page when it builds the
		// query.
		page++;
		LoadOrganizationThread thread = new LoadOrganizationThread();
		thread.start();
	}
	
	public class LoadOrganizationThread extends Thread{

		@Override
		public void run() {
			super.run();
			requestParams="&token="+token+"&t="+timestamp+"&appkey="+appKeyDefault+"&pagesize="+40+"&currentpage="+page;
			String answer=HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=userCreate"+requestParams);		
			// A null or empty reply is never parsed and is reported as what 2 with an empty
			// string.
			if(answer!=null && !answer.equals("")){
				items=JsonApiParser.parseActivityItems(answer);
							
				Message message=handler.obtainMessage(1, items);
				handler.sendMessage(message);
			}else{
				Message message=handler.obtainMessage(2, "");
				handler.sendMessage(message);
			}
			
		}
		
	}
	
	/**
	 * Starts at 1. It is reset by onRefresh and refreshList and raised by onLoadMore, then sent as
	 * currentpage.
	 */
	int page = 1;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textpublish_myactivityfragment02:
			Intent intent=new Intent(getActivity(),MainActivity.class);
			// Passes "num" as "2" to MainActivity, then closes the host activity.
			intent.putExtra("num", "2");
			startActivity(intent);
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sends the same request as LoadOrganizationThread, but parses without checking for an empty
	 * reply. Any exception is posted as what 3.
	 */
	public class RefreshOrganizationThread extends Thread{

		@Override
		public void run() {
			super.run();
			requestParams="&token="+token+"&t="+timestamp+"&appkey="+appKeyDefault+"&pagesize="+40+"&currentpage="+page;
			
			try{
				String answer=HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=userCreate"+requestParams);
				items=JsonApiParser.parseActivityItems(answer);
								
				Message message=handler.obtainMessage(1, items);
				handler.sendMessage(message);
				
			}catch(Exception e){
				Message message=handler.obtainMessage(3, e);
				handler.sendMessage(message);
			}
			
		}
		
	}
	
	/**
	 * Every load thread posts its result here. It is created when the fragment is constructed.
	 */
	Handler handler=new OrganizationHandler(this);
	
	public void refreshList() {
		loadToken();
		page = 1;
		Log.v("0625", "我组织的刷新");
		refreshMode = 0;
		LoadOrganizationThread thread = new LoadOrganizationThread();
		thread.start();
	}
}
