/*
 * Opens InfoActivity for a tapped FragmentChair row and passes that item's getPhone value under
 * the extra "listforhttp".
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.ItemInfo;

class ChairItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentChair fragment;
	
	ChairItemClickListener(FragmentChair f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0 and count+1 sit outside the adapter, so the item index is position-1. For
		// example, row 3 opens adapter item 2.
		if (position!=0 && (position!=(fragment.adapter.getCount()+1))) {
			if (position>0) {
				Intent intent = new Intent(fragment.getActivity(), InfoActivity.class);
				intent.putExtra("listforhttp", ((ItemInfo) fragment.adapter.getItem(position-1)).getPhone());
				fragment.startActivity(intent);
			}
		}
	}

}
