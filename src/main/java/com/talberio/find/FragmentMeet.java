/*
 * Shows activities with a fixed tags value, five per page, for the place named in the host
 * activity's R.id.add label. The view is inflated in onCreateView and wired in onActivityCreated,
 * which relies on getView() and so runs after inflation. There the list gets its adapter and click
 * listener and the first MeetListLoader starts. Refresh resets page and sets refreshFlag to 1, and
 * load-more sets it to 0. Every loader posts its parsed ItemInfo list to handler as what=1.
 */
package com.talberio.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.ItemInfo;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;
import com.talberio.talberio.Xlist.XListView.OnXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentMeet extends Fragment implements OnXListViewListener {
	XListView listView;
	PlanListAdapter adapter;
	List<ItemInfo> planList = new ArrayList<ItemInfo>();
	int page = 1;
	int refreshFlag;
	private TextView filterText;
	public Handler handler = new MeetHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (XListView) getView().findViewById(R.id.listview_meet_fragment);
		listView.setXListViewListener(this);
		
		listView.setFooterReady(true);	
		listView.setPullLoadEnable(1);
		adapter = new PlanListAdapter(getActivity(), listView);
		listView.setAdapter(adapter);
		// The label is taken from the activity's hierarchy, outside this fragment's layout.
		filterText = (TextView) getActivity().findViewById(R.id.add);
		
		page = 1; // 页面重建时新的适配器是空的，从第一页加载
		new MeetListLoader().start();
		
		listView.setOnItemClickListener(new MeetItemClickListener(this));
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.find_fragment08_meet, null);
    	
        return v;
    }
    
	@Override
	public void onRefresh() {
		page = 1;
		refreshFlag = 1;
		new MeetListLoader().start();
	}

	@Override
	public void onLoadMore() {
		refreshFlag = 0;
		new MeetListLoader().start();
	}
	
	
	
	public class MeetListLoader extends Thread {

		@Override
		public void run() {
			super.run();
			// The label is read on every load, so the current filter is used.
			String place = (String) filterText.getText();
			if (place.equals("全部")) {
				place = "";
			}
			// page is sent as it stands; onLoadMore does not change it.
			String json = HttpUtil.get("http://www.events-api.example/apiv3.php?_c=PlanActive&_a=planActiveList&tags=会议&place=" + place + "&pagesize=5&currentpage=" + page);
			// The response is parsed with no check, and the result is always posted as what=1.
			planList = JsonApiParser.parseActivityCards(json);
			Message msg = handler.obtainMessage(1, planList);
			handler.sendMessage(msg);
			
		}
		
	}

}
