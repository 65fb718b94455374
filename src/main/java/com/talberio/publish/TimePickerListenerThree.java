/*
 * Parses the picked PickerView text as an int and stores it in Timemakerforpublish.day. Text that
 * is not a number throws NumberFormatException.
 */
package com.talberio.publish;

import com.talberio.talberio.PickerView;

/**
 *添加时间2-3  日
 */

class TimePickerListenerThree implements PickerView.OnSelectListener {

	final Timemakerforpublish activity;

	TimePickerListenerThree(Timemakerforpublish activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(String text) {
		
		activity.day=Integer.parseInt(text);
	}

}
