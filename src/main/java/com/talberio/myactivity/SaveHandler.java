/*
 * Applies the saved activity list to FragmentSave on the UI thread. Every message ends the list's
 * refresh and load-more states. What 1 replaces all items and switches between the empty and list
 * layouts, what 2 shows a retry toast, and what 3 confirms that a save was removed.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talberio.tools.ShortRecord;

import java.util.List;

/**
 * 我收藏的列表的处理函数
 */
class SaveHandler extends Handler {

	final FragmentSave fragment;

	SaveHandler(FragmentSave fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (msg.what == 1) {
			List<ShortRecord> items = (List<ShortRecord>) msg.obj;
			// Always replaces the items rather than appending, so this list has no paging; the
			// adapter keeps the message's list itself.
			fragment.listAdapter.setItems(items);
			fragment.listAdapter.notifyDataSetChanged();
			fragment.noInfoLayout.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
			fragment.allLayout.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
		}
		if (msg.what == 2) {
			Toast.makeText(fragment.getActivity(), "网络忙，请重试", Toast.LENGTH_SHORT).show();
		}
		// Nothing is reloaded here; the list changes only when a later what 1 message arrives.
		if (msg.what == 3) {
			Toast.makeText(fragment.getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
		}
	}
}
