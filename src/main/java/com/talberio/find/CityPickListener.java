/*
 * Returns the tapped city's name to the caller of CityListActivity under the extra "ccity" with
 * RESULT_OK, then finishes the activity.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.citylist.CityItem;
import com.talberio.citylist.ListItem;

import java.util.List;

class CityPickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;
	
	CityPickListener(CityListActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<ListItem> cityList;
		// The position indexes whichever list the screen shows: search results in search mode,
		// otherwise all cities. Each list must therefore be in the same order as the rows
		// displayed.
		if (activity.searchMode) {
			cityList = activity.searchResults;
		}
		else {
			cityList = activity.allCities;
		}
		Intent intent = new Intent();
		intent.putExtra("ccity", ((CityItem) cityList.get(position)).getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
