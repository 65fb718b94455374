/*
 * Toggles a type filter option in typeMap and checks its row in the selector. It also records the
 * tapped position as currentIndex, which the confirm button uses to choose the pager page.
 */
package com.talberio.find;

import android.view.View;
import android.widget.AdapterView;

import com.talberio.publish.PublishApplyCheckAdapter;

class TypeFilterClickListener implements AdapterView.OnItemClickListener {
	
	private final PublishApplyCheckAdapter selector;
	final FindFragment fragment;

	TypeFilterClickListener(FindFragment f, PublishApplyCheckAdapter s) {
		fragment = f;
		selector = s;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selector.check(position);
		String key = fragment.typeOptions[position];
		if (fragment.typeMap.get(key) == "1") {
			fragment.typeMap.remove(key);
		}
		else {
			fragment.typeMap.put(key, "1");
		}
		// The index is recorded even when this tap deselects the option.
		fragment.currentIndex = position;
	}

}
