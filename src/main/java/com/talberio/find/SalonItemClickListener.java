/*
 * Opens InfoActivity for the tapped salon row, sending that row's getPhone value under
 * "listforhttp".
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

class SalonItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSalon salonFragment;

	SalonItemClickListener(FragmentSalon fragmentSalon) {
		salonFragment = fragmentSalon;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and count+1 lie outside the adapter's items and do nothing; position 5, for
		// example, opens adapter item 4.
		if (position == 0
				|| position == (salonFragment.adapter.getCount() + 1))
			return;

		int p = position - 1;
		if (position > 0) {
			String planId = ((ItemInfo) salonFragment.adapter.getItem(p)).getPhone();
			Intent topicInfoInt = new Intent(salonFragment.getActivity(),
					InfoActivity.class);
			topicInfoInt.putExtra("listforhttp", planId);
			salonFragment.startActivity(topicInfoInt);
		}
	}
}
