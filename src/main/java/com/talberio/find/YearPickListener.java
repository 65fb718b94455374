package com.talberio.find;

import com.talberio.talberio.PickerView;

/**
 * Stores the selected picker text as the marker's year, parsed as a decimal integer.
 */
class YearPickListener implements PickerView.OnSelectListener {
	final TimeMarker marker;

	YearPickListener(TimeMarker m) {
		marker = m;
	}

	@Override
	public void onSelect(String text) {
		// The picker text must be digits, or parseInt throws NumberFormatException.
		marker.year = Integer.parseInt(text);
	}
}
