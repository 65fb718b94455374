/*
 * Shows saved activities with title, city, people count, a month-day date, a paid or free label,
 * and an image from the server. setItems swaps the backing list, and the caller must notify the
 * adapter afterwards, as SaveHandler does.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.tools.ShortRecord;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的活动列表适配器
 */
class SaveListAdapter extends BaseAdapter {

	/**
	 * Starts empty so that getCount works before any data arrives.
	 */
	private List<ShortRecord> items = new ArrayList<ShortRecord>();
	private Context context;

	SaveListAdapter(Context context) {
		this.context = context;
	}

	void setItems(List<ShortRecord> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.listview_myactivity, null);
		}
		// Dates are cut to month-day: "2015-06-01 10:00" splits into {2015,06,01} and shows
		// "06-01". A value with fewer than two dashes is shown unchanged.
		ShortRecord item = items.get(position);
		((TextView) view.findViewById(R.id.textview_myactivity)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.tvcity)).setText(item.getCity());
		((TextView) view.findViewById(R.id.people_myactivity)).setText(item.getPeopleCount());
		// 只显示月-日
		String[] date = item.getTime().split(" ")[0].split("-");
		((TextView) view.findViewById(R.id.time_myactivity)).setText(
				date.length > 2 ? date[1] + "-" + date[2] : item.getTime());
		((TextView) view.findViewById(R.id.info_myactivity)).setText(
				item.getIsPay().equals("1") ? "收费" : "免费");
		ImageView image = (ImageView) view.findViewById(R.id.img_listview_myactivity);
		// Image paths of five characters or fewer count as absent. Longer ones always get the host
		// prepended.
		if (item.getImageUrl().length() > 5) {
			new BitmapUtils(context).display(image,
					"http://www.eventhub.example/" + item.getImageUrl());
		}
		return view;
	}
}
