/*
 * Loads plan activities ten per page on worker threads and shows them in an XListView, filtered by
 * the place label in the host activity. onCreateView wires the list and adapter, reads the place
 * once, and starts the first load. Refresh and load-more start new loaders. Each loader queries by
 * place and page and posts the parsed ItemInfo cards to handler, which carries the result back
 * from the worker thread.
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

public class FragmentAll extends Fragment implements OnXListViewListener {

	XListView listView;
	PlanListAdapter adapter;
	List<ItemInfo> planList = new ArrayList<ItemInfo>();
	int page = 1;
	boolean loading;
	SlideShowView slideShow;
	int refreshFlag = 0;
	TextView addText;
	String place;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.find_fragment01_all, null);
		listView = (XListView) v.findViewById(R.id.listview_find_fragment);
		listView.setXListViewListener(this);
		
		listView.setFooterReady(true);	
		listView.setPullLoadEnable(1);
		adapter = new PlanListAdapter(getActivity(), listView);
		listView.setAdapter(adapter);
		
		// This label belongs to the activity's layout, not this fragment's. Because place is
		// captured only here, later changes to the label reach this fragment only when
		// onCreateView runs again.
		addText = (TextView) getActivity().findViewById(R.id.add);
		place = addText.getText().toString();
		
		page = 1; // 页面重建时新的适配器是空的，从第一页加载
		new AllListLoader().start();
		
		listView.setOnItemClickListener(new AllItemClickListener(this));
		return v;

	}
	

	@Override
	public void onRefresh() {
		page = 1;
		// A refresh sets refreshFlag to 1. onLoadMore sets it back to 0 and leaves page as it is.
		refreshFlag = 1;
		new AllListLoader().start();
	}

	@Override
	public void onLoadMore() {
		refreshFlag = 0;
		new AllListLoader().start();
	}

	
	
	public Handler handler = new AllFragmentHandler(this);


	public class AllListLoader extends Thread {
		@Override
		public void run() {
			super.run();
			
			if (place.equals("全部")) {
				// The 全部 label is sent as an empty place. The field itself is overwritten, so
				// every later load also sends an empty place.
				place = "";
			}
			
			String json = HttpUtil.get("http://www.events-api.example/apiv3.php?_c=PlanActive&_a=planActiveList&place=" + place + "&pagesize=10&currentpage=" + page);
			// A null or empty response skips parsing and posts what=2 with an empty string.
			// Otherwise what=1 carries the parsed list.
			if(json != null && !json.equals("")) {
				planList = JsonApiParser.parseActivityCards(json);
				Message msg = handler.obtainMessage(1, planList);
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage(2, "");
				handler.sendMessage(msg);
			}
			
		}

	}
	
}
