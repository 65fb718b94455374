/*
 * Opens InfoActivity for a tapped row of the meet list, passing that row item's getPhone value
 * under "listforhttp".
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

class MeetItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentMeet meetFragment;

	MeetItemClickListener(FragmentMeet fragmentMeet) {
		meetFragment = fragmentMeet;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and count+1 are extra rows before and after the adapter's items and do
		// nothing; other positions shift down by one, so position 3 opens item 2.
		if (position == 0 || position == (meetFragment.adapter.getCount() + 1))
			return;

		int p = position - 1;
		if (position > 0) {
			Intent topicInfoInt = new Intent(meetFragment.getActivity(),
					InfoActivity.class);
			topicInfoInt.putExtra("listforhttp",
					((ItemInfo) meetFragment.adapter.getItem(p)).getPhone());
			meetFragment.startActivity(topicInfoInt);
		}
	}
}
