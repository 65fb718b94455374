/*
 * Maps a tapped row of the others list to its ItemInfo and opens InfoActivity with that item's
 * getPhone value as "listforhttp".
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

class OthersItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentOthers othersFragment;

	OthersItemClickListener(FragmentOthers fragmentOthers) {
		othersFragment = fragmentOthers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0 and count+1 sit outside the adapter and are ignored; every other position shifts
		// down by one, so position 1 is adapter item 0.
		if (position == 0
				|| position == (othersFragment.adapter.getCount() + 1))
			return;

		int p = position - 1;
		if (position > 0) {
			Intent topicInfoInt = new Intent(othersFragment.getActivity(),
					InfoActivity.class);
			topicInfoInt.putExtra("listforhttp",
					((ItemInfo) othersFragment.adapter.getItem(p)).getPhone());
			othersFragment.startActivity(topicInfoInt);
		}
	}
}
