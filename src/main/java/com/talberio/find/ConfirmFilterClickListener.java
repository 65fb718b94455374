/*
 * On the confirm button, logs the three filter maps and moves the FindFragment pager to the index
 * last set by the type filter. It then closes the popup and clears the filters.
 */
package com.talberio.find;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

class ConfirmFilterClickListener implements View.OnClickListener {

	private final PopupWindow popup;
	final FindFragment fragment;

	ConfirmFilterClickListener(FindFragment f, PopupWindow p) {
		fragment = f;
		popup = p;
	}

	@Override
	public void onClick(View v) {
		Log.v("Aa","这个是确认按钮"+"mapfortype="+fragment.typeMap+"mapfortime="+fragment.timeMap+"mapformoney="+fragment.moneyMap);
		fragment.pager.setCurrentItem(fragment.currentIndex);
		popup.dismiss();
		fragment.clearFilters();
	}

}
