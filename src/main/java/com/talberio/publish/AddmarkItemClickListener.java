/*
 * Forwards each tap in the AddmarkActivity's list to its customAdapter, which flips the highlight
 * of the tapped position.
 */
package com.talberio.publish;

import android.view.View;
import android.widget.AdapterView;

class AddmarkItemClickListener implements AdapterView.OnItemClickListener {

	final AddmarkActivity activity;

	AddmarkItemClickListener(AddmarkActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.customAdapter.toggle(position);
	}

}
