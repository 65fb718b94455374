/*
 * Stores the hour chosen in a PickerView on the TimeMarker as an int and logs it; text that is not
 * a number throws NumberFormatException.
 */
package com.talberio.find;

import android.util.Log;

import com.talberio.talberio.PickerView;

class HourPickListener implements PickerView.OnSelectListener {
	final TimeMarker marker;

	HourPickListener(TimeMarker m) {
		marker = m;
	}

	@Override
	public void onSelect(String text) {
		marker.hourValue = Integer.parseInt(text);
		Log.v("0602", "128行ho="+marker.hourValue);
	}
}
