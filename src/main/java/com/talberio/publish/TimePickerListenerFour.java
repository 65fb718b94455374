/*
 * Parses the picked PickerView text as an int and stores it in Timemakerforpublish.hour. Text that
 * is not a number throws NumberFormatException.
 */
package com.talberio.publish;

import com.talberio.talberio.PickerView;

/**
 *添加时间2-4  时
 */

class TimePickerListenerFour implements PickerView.OnSelectListener {

	final Timemakerforpublish activity;

	TimePickerListenerFour(Timemakerforpublish activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(String text) {
		
		activity.hour=Integer.parseInt(text);
	}

}
