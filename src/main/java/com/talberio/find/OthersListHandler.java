/*
 * Receives one page of ItemInfo for the others list, stops the list's refresh and load-more
 * indicators, and merges the page into the adapter.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;

import com.talberio.talberio.ItemInfo;

import java.util.List;

class OthersListHandler extends Handler {
	final FragmentOthers othersFragment;

	OthersListHandler(FragmentOthers fragmentOthers) {
		othersFragment = fragmentOthers;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			othersFragment.listView.stopRefresh();
			othersFragment.listView.stopLoadMore();
			othersFragment.planList = (List<ItemInfo>) msg.obj;
			if (othersFragment.planList != null && othersFragment.planList.size() > 0
					&& othersFragment.adapter != null) {
				// Page 1 replaces the list and later pages append to it. page advances only when a
				// non-empty page arrived and an adapter exists, so an empty page leaves it
				// unchanged.
				if (othersFragment.page == 1)
					othersFragment.adapter.setList(othersFragment.planList);
				else
					othersFragment.adapter.getList().addAll(
							othersFragment.planList);
				othersFragment.page++;
				othersFragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
