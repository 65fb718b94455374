/*
 * Click listener that finishes the CityListActivity it was built with; it sets no result itself.
 */
package com.talberio.find;

import android.view.View;

class CityFinishListener implements View.OnClickListener {
	final CityListActivity activity;
	
	CityFinishListener(CityListActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	
}
