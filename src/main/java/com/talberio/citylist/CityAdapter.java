/*
 * Binds CityItem rows to the given layout and decides per row whether to show an alphabet header.
 * The choice compares each row's pinyin with the row above it, so it depends on the list being
 * sorted by pinyin, as CityData provides. setInSearchMode turns headers off for filtered results.
 */
package com.talberio.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.List;

/**
 * 城市列表的适配器。不在搜索状态时，每个拼音首字母的第一行上显示该字母作为分组标题。
 */
public class CityAdapter extends ArrayAdapter<ListItem> {
	private int layout;
	private boolean inSearchMode = false;

	public CityAdapter(Context context, int layout, List<ListItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered; otherwise inflates a new one without
		// attaching it to parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		// Every item must be a CityItem with a non-empty pinyin, or the cast or substring below
		// throws.
		CityItem city = (CityItem) getItem(position);
		((TextView) convertView.findViewById(R.id.cityName)).setText(city.getName());

		TextView sectionView = (TextView) convertView.findViewById(R.id.sectionTextView);
		String letter = city.getPinyin().substring(0, 1);
		// Header shows only on the first row of each letter; e.g. CHANGCHUN after BENGBU shows C,
		// while BAOTOU after BAODING shows none. Row 0 (pinyin "#") gets the header "#".
		if (!inSearchMode && (position == 0
				|| !((CityItem) getItem(position - 1)).getPinyin().startsWith(letter))) {
			sectionView.setText(letter);
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
