/*
 * Applies pages of joined activities (LongRecord) to FragmentAdd on the UI thread. Every message
 * first posts the fragment's runnable to end the refresh and load-more states. On what 1, page 1
 * replaces the list and later pages append to it, then the empty and list layouts are switched.
 * What 2 or 3 shows a retry toast.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talberio.tools.LongRecord;

import java.util.List;

/**
 * 我参与的列表的处理函数
 */
class PartsHandler extends Handler {

	final FragmentAdd fragment;

	PartsHandler(FragmentAdd fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.getActivity() == null) {
			return;
		}
		// post queues the stop call to run on this handler's looper after the current message, not
		// right away.
		post(fragment.runnable);
		if (msg.what == 1) {
			List<LongRecord> items = (List<LongRecord>) msg.obj;
			// 第一页替换列表，后面的页接在后面
			if (fragment.page == 1) {
				fragment.adapter.setItems(items);
			} else {
				fragment.adapter.getItems().addAll(items);
			}
			fragment.adapter.notifyDataSetChanged();
			boolean empty = fragment.adapter.getCount() == 0;
			// For example, page 1 with zero items shows noInfoLayout and hides allLayout.
			fragment.noInfoLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			fragment.allLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		}
		if (msg.what == 2 || msg.what == 3) {
			Toast.makeText(fragment.getActivity(), "网络忙，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
