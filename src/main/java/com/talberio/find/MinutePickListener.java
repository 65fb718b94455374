/*
 * Stores the minute chosen in a PickerView on the TimeMarker as an int; text that is not a number
 * throws NumberFormatException.
 */
package com.talberio.find;

import com.talberio.talberio.PickerView;

class MinutePickListener implements PickerView.OnSelectListener {
	final TimeMarker marker;

	MinutePickListener(TimeMarker m) {
		marker = m;
	}

	@Override
	public void onSelect(String text) {
		marker.minuteValue = Integer.parseInt(text);
	}
}
