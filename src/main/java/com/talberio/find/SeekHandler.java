/*
 * Applies one page of search results on the main thread and ends the list's refresh and load-more
 * state. Page 1 replaces the adapter's list and later pages append to it; currentPage advances
 * only when a page returned rows.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;

import com.talberio.talberio.ItemInfo;

import java.util.List;

/**
 * 处理搜索后返回的列表消息
 */
class SeekHandler extends Handler {
	final SeekActivity activity;

	SeekHandler(SeekActivity seekActivity) {
		activity = seekActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			activity.items = (List<ItemInfo>) msg.obj;
			if (activity.items != null && activity.adapter != null) {
				// 第一页替换列表（没有结果时也替换），之后的页追加
				if (activity.currentPage == 1) {
					activity.adapter.setList(activity.items);
				} else
					activity.adapter.getList().addAll(activity.items);
				// For example, page 1 with 10 rows sets currentPage to 2; an empty page 2 appends
				// nothing and leaves it at 2, so the next load-more asks for page 2 again. A null
				// list, or a null adapter, changes nothing but still ends the spinners.
				if (activity.items.size() > 0)
					activity.currentPage++;
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
