/*
 * Toggles the tapped row's selection in the fragment's adapter, counts the selected rows from the
 * adapter's state array, and shows the fragment's popup at the bottom of R.id.mmm while any row is
 * selected, dismissing it otherwise.
 */
package com.talberio.myactivity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.talberio.R;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

	final MyActivityFragment fragment;

	ActivityItemClickListener(MyActivityFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent,
			 View view, int position,
			long id) {
		this.fragment.activityAdapter.toggleSelection(position);
		this.fragment.selectedItems.clear();
		this.fragment.selectedStates = this.fragment.activityAdapter.getSelectedStates();
		for (int i = 0; i < this.fragment.selectedStates.length; i++) {
			if (this.fragment.selectedStates[i])
				this.fragment.selectedCount = this.fragment.selectedCount + 1;
		}
		if (this.fragment.selectedCount > 0) {
			this.fragment.popupWindow.showAtLocation((View) this.fragment.getActivity().findViewById(
							R.id.mmm), Gravity.BOTTOM, 0, 0);
		} else {
			this.fragment.popupWindow.dismiss();
		}
		// The count only ever grows inside the loop, so it must be zeroed here for the next click
		// to count from scratch.
		this.fragment.selectedCount = 0;
	}
}
