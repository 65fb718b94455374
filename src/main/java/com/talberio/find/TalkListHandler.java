/*
 * Loads one page of talks into FragmentTalk's list: the indicators stop first, then the page
 * replaces or extends the adapter's list depending on currentPage.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.ItemInfo;

import java.util.List;

class TalkListHandler extends Handler {
	final FragmentTalk talkFragment;

	TalkListHandler(FragmentTalk fragmentTalk) {
		talkFragment = fragmentTalk;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			talkFragment.listView.stopRefresh();
			talkFragment.listView.stopLoadMore();
			talkFragment.talks = (List<ItemInfo>) msg.obj;
			// A null or empty page changes nothing, so currentPage stays put and no toast shows;
			// the toast needs a nonzero refreshing, whether or not there is an adapter.
			if (talkFragment.talks != null && talkFragment.talks.size() > 0) {
				if (talkFragment.adapter != null) {
					if (talkFragment.currentPage == 1) {
						talkFragment.adapter.setList(talkFragment.talks);
					} else
						talkFragment.adapter.getList().addAll(talkFragment.talks);
					talkFragment.currentPage++;
					talkFragment.adapter.notifyDataSetChanged();
				}
				if (talkFragment.refreshing != 0) {
					Toast.makeText(talkFragment.getActivity(), "刷新成功",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
