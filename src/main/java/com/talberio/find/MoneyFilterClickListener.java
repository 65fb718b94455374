/*
 * Toggles a money filter option. The tapped row is checked in the selector adapter, and the
 * moneyOptions text at the same index is put into moneyMap with "1".
 */
package com.talberio.find;

import android.view.View;
import android.widget.AdapterView;

import com.talberio.publish.PublishApplyCheckAdapter;

class MoneyFilterClickListener implements AdapterView.OnItemClickListener {
	
	private final PublishApplyCheckAdapter selector;
	final FindFragment fragment;
	
	MoneyFilterClickListener(FindFragment f, PublishApplyCheckAdapter p) {
		fragment = f;
		selector = p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selector.check(position);
		String key = fragment.moneyOptions[position];
		// If the option already holds "1" it is removed, so a second tap takes it back out of the
		// map.
		if (fragment.moneyMap.get(key) == "1") {
			fragment.moneyMap.remove(key);
		}
		else {
			fragment.moneyMap.put(key, "1");
		}
	}

}
