/*
 * Adapter over a list of string maps that reports the list's size and items but inflates every row
 * as a plain forlistiadd layout, binding no map value to it.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talberio.talberio.R;

import java.util.HashMap;
import java.util.List;

public class MapListAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> data;
	
	public MapListAdapter(Context context, List<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are returned unchanged, because nothing in them depends on the position.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.forlistiadd, null);
		}
		return convertView;
	}

}
