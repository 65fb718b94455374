/*
 * Toggles a time filter option. The tapped row is checked in the selector, and the timeOptions
 * text at that index is put into timeMap with "1".
 */
package com.talberio.find;

import android.view.View;
import android.widget.AdapterView;

import com.talberio.publish.PublishApplyCheckAdapter;

class TimeFilterClickListener implements AdapterView.OnItemClickListener {
	
	private final PublishApplyCheckAdapter selector;
	final FindFragment fragment;
	
	TimeFilterClickListener(FindFragment f, PublishApplyCheckAdapter p) {
		fragment = f;
		selector = p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selector.check(position);
		String key = fragment.timeOptions[position];
		// An option that already holds "1" is removed instead, so every tap flips its state.
		if (fragment.timeMap.get(key) == "1") {
			fragment.timeMap.remove(key);
		}
		else {
			fragment.timeMap.put(key, "1");
		}
	}

}
