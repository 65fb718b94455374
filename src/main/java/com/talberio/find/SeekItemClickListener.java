package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

/**
 * Maps a tap in the search list to its row and opens InfoActivity, passing that row's getPhone
 * value as the "listforhttp" activity id. Position 0 is the pull-to-refresh header and position
 * count+1 the load-more footer, so both are ignored.
 */
class SeekItemClickListener implements AdapterView.OnItemClickListener {
	final SeekActivity activity;

	SeekItemClickListener(SeekActivity seekActivity) {
		activity = seekActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 第0行是下拉刷新头，第count+1行是加载更多
		if (position == 0 || position == (activity.adapter.getCount() + 1))
			return;

		// Subtracts the header row: with 10 items, taps at 1..10 map to items 0..9, and 11 is the
		// footer.
		int p = position - 1;
		if (position > 0) {
			Intent topicInfoInt = new Intent(activity, InfoActivity.class);
			topicInfoInt.putExtra("listforhttp",
					((ItemInfo) activity.adapter.getItem(p)).getPhone());
			activity.startActivity(topicInfoInt);
		}
	}
}
