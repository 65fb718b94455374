/*
 * Stores the day chosen in a PickerView on the TimeMarker as an int; text that is not a number
 * throws NumberFormatException.
 */
package com.talberio.find;

import com.talberio.talberio.PickerView;

class DayPickListener implements PickerView.OnSelectListener {
	final TimeMarker marker;

	DayPickListener(TimeMarker m) {
		marker = m;
	}

	@Override
	public void onSelect(String text) {
		marker.dayValue = Integer.parseInt(text);
	}
}
