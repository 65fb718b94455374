/*
 * Parses the picked PickerView text as an int and stores it in Timemakerforpublish.minute. Text
 * that is not a number throws NumberFormatException.
 */
package com.talberio.publish;

import com.talberio.talberio.PickerView;

/**
 *添加时间2-5  分
 */

class TimePickerListenerFive implements PickerView.OnSelectListener {

	final Timemakerforpublish activity;

	TimePickerListenerFive(Timemakerforpublish activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(String text) {
		
		activity.minute=Integer.parseInt(text);
	}

}
