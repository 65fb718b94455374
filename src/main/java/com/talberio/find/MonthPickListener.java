/*
 * Stores the month chosen in a PickerView on the TimeMarker as an int; text that is not a number
 * throws NumberFormatException.
 */
package com.talberio.find;

import com.talberio.talberio.PickerView;

class MonthPickListener implements PickerView.OnSelectListener {
	final TimeMarker marker;

	MonthPickListener(TimeMarker m) {
		marker = m;
	}

	@Override
	public void onSelect(String text) {
		marker.monthValue = Integer.parseInt(text);
	}
}
