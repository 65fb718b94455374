/*
 * Parses the picked PickerView text as an int and stores it in Timemakerforpublish.month. Text
 * that is not a number throws NumberFormatException.
 */
package com.talberio.publish;

import com.talberio.talberio.PickerView;

/**
 *添加时间2-2  月
 */

class TimePickerListenerTwo implements PickerView.OnSelectListener {

	final Timemakerforpublish activity;

	TimePickerListenerTwo(Timemakerforpublish activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(String text) {
		
		activity.month=Integer.parseInt(text);
		
	}

}
