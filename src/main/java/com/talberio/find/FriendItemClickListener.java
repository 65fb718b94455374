/*
 * Toggles the checked state of the tapped friend row through the activity's adapter; position is
 * passed through unchanged.
 */
package com.talberio.find;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击好友切换选中状态
 */
class FriendItemClickListener implements AdapterView.OnItemClickListener {

	final Friend_shareActivity activity;

	FriendItemClickListener(Friend_shareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.friendAdapter.toggleChecked(position);
	}
}
