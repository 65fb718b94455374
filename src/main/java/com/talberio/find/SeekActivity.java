/*
 * Searches activities by keyword and shows the results in a pull-to-refresh list. The search
 * button, a pull to refresh and a pull to load more each start a SearchThread. The thread builds
 * the query URL from the input text and currentPage, fetches and parses the result off the UI
 * thread, and posts the item list as message 1 to handler, a SeekHandler built on this activity.
 * The list adapter is attached by the search button, not in onCreate.
 */
package com.talberio.find;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.ItemInfo;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索活动页面
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SeekActivity extends Activity implements View.OnClickListener ,XListView.OnXListViewListener{
	private EditText searchInput; // 搜索输入框
	private TextView backTitleView;
	private Button searchButton;
	XListView listView;
	PlanListAdapter adapter;
    /**
     * Replaced wholesale by each SearchThread with the parsed page, and written from that worker
     * thread.
     */
    List<ItemInfo> items=new ArrayList<ItemInfo>();
    int currentPage=1;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_seek__find_fragment_);
		bindViews();
		// Pull-down refresh and pull-up load call back into onRefresh and onLoadMore below.
		listView.setXListViewListener(this);
		listView.setFooterReady(true);
		listView.setPullLoadEnable(1);
		adapter = new PlanListAdapter(SeekActivity.this, listView);
	}


	/**
	 * 处理搜索后返回的列表消息
	 */
	public Handler handler =new SeekHandler(this);


	private void bindViews() {
		searchInput = (EditText)findViewById(R.id.edittext_activity_seek_find_fragment);
		listView = (XListView) findViewById(R.id.listview_activity_seek_find_fragment);
		backTitleView = (TextView)findViewById(R.id.back_title_seekactivity);
		backTitleView.setOnClickListener(this);
		searchButton = (Button)findViewById(R.id.button_activity_seek_find_fragment);
		searchButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		listView.setOnItemClickListener(new SeekItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_seekactivity:
			finish();
			break;

		case R.id.button_activity_seek_find_fragment:

			// 开始一个获取新数据的搜索线程，新的搜索从第一页开始
			listView.setAdapter(adapter);
			currentPage=1;
			new SearchThread().start();
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		currentPage=1;
		new SearchThread().start();
		
	}


	@Override
	public void onLoadMore() {
		new SearchThread().start();
	}
	//搜索线程
	public class SearchThread extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			String urls="http://www.tripnote.example/apiv3.php?_c=PlanActive&_a=planActiveList";
			// The trimmed input is percent-encoded so spaces or '&' cannot break the query, e.g. "
			// a b&c " becomes tags=a%20b%26c. Each request asks for 10 items of page currentPage,
			// which onRefresh and the search button reset to 1 and onLoadMore reuses as it is.
			String url=urls+"&tags="+Uri.encode(searchInput.getText().toString().trim())+"&pagesize=10&currentpage="+currentPage;
			// The blocking network call runs here on the worker thread, never on the UI thread.
			String resultJson = HttpUtil.get(url);

			items =JsonApiParser.parseActivityCards(resultJson);
			// The message has what set to 1 and obj set to the parsed item list.
			Message msgs=handler.obtainMessage(1,items);
			handler.sendMessage(msgs);
		}
	}
}
