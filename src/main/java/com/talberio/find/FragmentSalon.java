/*
 * Shows a paged list of activity cards tagged 沙龙 in an XListView, filtered by the place shown in
 * the host activity's add label. The initial load, pull-to-refresh and load-more each start a
 * SalonLoader thread. The thread fetches a page of five items over HTTP, parses it into ItemInfo
 * cards and posts them to the handler as message 1. currentPage and refreshing are shared between
 * the UI callbacks and the loader thread. onCreateView must have inflated the layout before
 * onActivityCreated runs, because that method looks views up through getView().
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

import java.util.ArrayList;
import java.util.List;

/**
 * 沙龙活动
 */

public class FragmentSalon extends Fragment  implements XListView.OnXListViewListener {
	/**
	 * Each loader run replaces this list with the parsed page, and the same object becomes the
	 * message payload.
	 */
	List<ItemInfo> salons = new ArrayList<ItemInfo>();
	PlanListAdapter adapter;
	XListView listView;
	/**
	 * Sent as currentpage; the initial load and onRefresh reset it to 1.
	 */
	int currentPage = 1;
	/**
	 * 1 when the pending load came from pull-to-refresh, 0 when it came from load-more.
	 */
	int refreshing = 0;
	private TextView addLabel;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		listView = (XListView) getView().findViewById(R.id.listview_salon_fragment);
		listView.setXListViewListener(this);
		listView.setFooterReady(true);
		listView.setPullLoadEnable(1);
		adapter = new PlanListAdapter(getActivity(), listView);
		listView.setAdapter(adapter);	
		// The label is in the host activity's layout, so it is found through getActivity(); its
		// text is the place filter.
		addLabel = (TextView) getActivity().findViewById(R.id.add);
		currentPage = 1; // 页面重建时新的适配器是空的，从第一页加载
		new SalonLoader().start();  
		listView.setOnItemClickListener(new SalonItemClickListener (this));  //为listview中的每一条item设置点击监听器
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.find_fragment02_salon, null);
		return view;
	}

	@Override
	public void onRefresh() {
		this.currentPage = 1;
		refreshing = 1;
		new SalonLoader().start();
	}

	@Override
	public void onLoadMore() {
		refreshing = 0;
		new SalonLoader().start();
	}
	
	/**
	 * SalonLoader posts each parsed page here with what set to 1.
	 */
	public Handler handler = new SalonListHandler(this);
	public class SalonLoader extends Thread{
		@Override
		public void run() {
			super.run();
			// The cast holds only while the label's text is a plain String; "全部" means no filter,
			// so place is sent empty.
			String plase = (String) addLabel.getText();
			if (plase.equals("全部")) {
				plase = "";
			}
		    // Example: place 上海 on page 2 gives ...&tags=沙龙&place=上海&pagesize=5&currentpage=2.
		    String geturl = "http://www.site.example/apiv3.php?_c=PlanActive&_a=planActiveList&tags=沙龙&place="+plase+"&pagesize=5&currentpage="+currentPage;

			String result = HttpUtil.get(geturl);
			salons = JsonApiParser.parseActivityCards(result);
			Message msg = handler.obtainMessage(1, salons);  //第一个参数可以指定成消息的类型，android的handler机制自动提供好的，便于在Handler中提取出来使用
			handler.sendMessage(msg);
			                       //将结果发送给主线程
		}
	}
}
