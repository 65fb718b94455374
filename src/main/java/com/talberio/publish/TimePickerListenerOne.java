/*
 * Parses the picked PickerView text as an int and stores it in Timemakerforpublish.year. Text that
 * is not a number throws NumberFormatException.
 */
package com.talberio.publish;

import com.talberio.talberio.PickerView;

/**
 *添加时间2-1  年
 */

class TimePickerListenerOne implements PickerView.OnSelectListener {

	final Timemakerforpublish activity;

	TimePickerListenerOne(Timemakerforpublish activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(String text) {
		
		activity.year=Integer.parseInt(text);

	}

}
