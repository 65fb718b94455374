package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

/**
 * Opens InfoActivity for a tapped training row, passing the row's getPhone value as "listforhttp".
 * Taps on the refresh header (0) and the load-more footer (count+1) are ignored, and other
 * positions are reduced by one to index the adapter.
 */
class TrainItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentTrain trainFragment;

	TrainItemClickListener(FragmentTrain fragmentTrain) {
		trainFragment = fragmentTrain;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 第0行是下拉刷新头，第count+1行是加载更多
		if (position == 0
				|| position == (trainFragment.adapter.getCount() + 1))
			return;

		// With 5 items, positions 1..5 map to items 0..4.
		int p = position - 1;
		if (position > 0) {
			Intent topicInfoInt = new Intent(trainFragment.getActivity(),
					InfoActivity.class);
			topicInfoInt.putExtra("listforhttp",
					((ItemInfo) trainFragment.adapter.getItem(p)).getPhone());
			trainFragment.startActivity(topicInfoInt);
		}
	}
}
