/*
 * On the cancel button, closes the filter popup and then resets the FindFragment's filter
 * selections through clearFilters, without switching the pager page.
 */
package com.talberio.find;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

class CancelFilterClickListener implements View.OnClickListener {
	
	private final PopupWindow popup;
	final FindFragment fragment;
	
	CancelFilterClickListener(FindFragment f, PopupWindow p) {
		fragment = f;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		Log.v("Aa","这个是取消按钮");
		popup.dismiss();
		fragment.clearFilters();
	}

}
