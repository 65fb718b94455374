/*
 * Shows a paged list of activity cards tagged 培训, filtered by the place in the host activity's add
 * label. The initial load, refresh and load-more callbacks each start a TrainLoader thread. The
 * thread requests five items for currentPage, parses them into ItemInfo cards and posts them to
 * TrainListHandler as message 1. The refreshing flag and currentPage are written on the main
 * thread and read while the load is handled.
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
 * 培训活动
 */

public class FragmentTrain extends Fragment  implements XListView.OnXListViewListener {
	/**
	 * Overwritten with each parsed page and passed as the message object.
	 */
	List<ItemInfo> trains = new ArrayList<ItemInfo>();
    PlanListAdapter adapter;
    XListView listView;
    /**
     * Reset to 1 on a rebuild or a refresh; onLoadMore leaves it as it is.
     */
    int currentPage = 1;
    /**
     * 1 marks a refresh load, 0 a load-more.
     */
    int refreshing;
    private TextView addLabel;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (XListView)getView().findViewById(R.id.listview_train_fragment);
        listView.setXListViewListener(this);
    	listView.setFooterReady(true);
    	listView.setPullLoadEnable(1);
        adapter = new PlanListAdapter(getActivity(), listView);
        listView.setAdapter(adapter);	
		// The add label lives in the activity's layout; its text filters results by place.
		addLabel = (TextView) getActivity().findViewById(R.id.add);
		currentPage = 1; // 页面重建时新的适配器是空的，从第一页加载
		new TrainLoader().start();
		listView.setOnItemClickListener(new TrainItemClickListener (this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   	View view =inflater.inflate(R.layout.find_fragment09_train, null);
	   	return view;
	}

	@Override
	public void onRefresh() {
		this.currentPage = 1;
		refreshing = 1;
		new TrainLoader().start();
	}

	@Override
	public void onLoadMore() {
		refreshing = 0;
		new TrainLoader().start();
	}
	
	public Handler handler = new TrainListHandler(this);
	public class TrainLoader extends Thread{
		@Override
		public void run() {
			super.run();
			// The String cast needs the label text to be a plain String; "全部" means no place
			// filter.
			String place = (String) addLabel.getText();
			if (place.equals("全部")) {
				place = "";
			}			
			// Example: place 广州 on page 3 gives ...&tags=培训&place=广州&pagesize=5&currentpage=3.
			String geturl = "http://www.site.example/apiv3.php?_c=PlanActive&_a=planActiveList&tags=培训&place="+place+"&pagesize=5&currentpage="+currentPage;
			String result = HttpUtil.get(geturl);
			trains = JsonApiParser.parseActivityCards(result);
			Message msg = handler.obtainMessage(1, trains);  //第一个参数可以指定成消息的类型，android的handler机制自动提供
			handler.sendMessage(msg);   //将结果发送给主线程
		}
	}
}
