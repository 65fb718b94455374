package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.ItemInfo;

import java.util.List;

/**
 * Applies one page of training items on the main thread and ends the list's refresh and load-more
 * state. Only a non-empty page is used: page 1 replaces the adapter's list, later pages append,
 * and currentPage then advances. A toast is shown when the fragment's refreshing field is
 * non-zero.
 */
class TrainListHandler extends Handler {
	final FragmentTrain trainFragment;

	TrainListHandler(FragmentTrain fragmentTrain) {
		trainFragment = fragmentTrain;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			trainFragment.listView.stopRefresh();
			trainFragment.listView.stopLoadMore();
			trainFragment.trains = (List<ItemInfo>) msg.obj;
			// A null or empty page leaves the list, currentPage and the toast untouched, so the
			// same page is requested again next time.
			if (trainFragment.trains != null && trainFragment.trains.size() > 0) {
				if (trainFragment.adapter != null) {
					// 第一页替换列表，之后的页追加
					if (trainFragment.currentPage == 1) {
						trainFragment.adapter.setList(trainFragment.trains);
					} else
						trainFragment.adapter.getList().addAll(trainFragment.trains);
					trainFragment.currentPage++;
					trainFragment.adapter.notifyDataSetChanged();
				}
				// This check happens even when the adapter is null, so the toast can appear
				// without the list changing.
				if (trainFragment.refreshing != 0) {
					Toast.makeText(trainFragment.getActivity(), "刷新成功",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
