/*
 * Applies one page of organized activities to FragmentIorganization on the UI thread. It always
 * ends the list's refresh and load-more states first. On what 1 with a list, it replaces the
 * adapter items (page 1) or appends to them (later pages), then switches between the empty and
 * list layouts. Any other message shows a retry toast.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talberio.tools.ActivityItem;

import java.util.List;

/**
 * 我组织的列表的处理函数
 */
class OrganizationHandler extends Handler {

	final FragmentIorganization fragment;

	OrganizationHandler(FragmentIorganization fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A detached fragment has no context for views or toasts, so the message is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (msg.what == 1 && msg.obj != null) {
			List<ActivityItem> items = (List<ActivityItem>) msg.obj;
			// 第一页替换列表，后面的页接在后面
			if (fragment.page == 1) {
				fragment.adapter.setItems(items);
			} else {
				fragment.adapter.getItems().addAll(items);
			}
			fragment.adapter.notifyDataSetChanged();
			// Emptiness is judged after merging, so an empty later page keeps the list visible
			// while earlier items exist.
			boolean empty = fragment.adapter.getCount() == 0;
			fragment.noInfoLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			fragment.allLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		} else {
			Toast.makeText(fragment.getActivity(), "网络忙，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
