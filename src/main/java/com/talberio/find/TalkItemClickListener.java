/*
 * Handles taps on the talk list by opening InfoActivity for the matching ItemInfo, keyed by its
 * getPhone value under "listforhttp".
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

class TalkItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentTalk talkFragment;

	TalkItemClickListener(FragmentTalk fragmentTalk) {
		talkFragment = fragmentTalk;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The first row and the row after the last item are not adapter items and are skipped;
		// position 2, for example, maps to item 1.
		if (position == 0
				|| position == (talkFragment.adapter.getCount() + 1))
			return;

		int p = position - 1;
		if (position > 0) {
			Intent topicInfoInt = new Intent(talkFragment.getActivity(),
					InfoActivity.class);
			topicInfoInt.putExtra("listforhttp",
					((ItemInfo) talkFragment.adapter.getItem(p)).getPhone());
			talkFragment.startActivity(topicInfoInt);
		}
	}
}
