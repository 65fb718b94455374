/*
 * Binds a list of friend maps to rows that show the "nick" name and the "user_pic" image, and
 * keeps a parallel boolean array of selected rows. toggleSelection flips one row and redraws the
 * list. Callers read the array through getSelectedStates to find the chosen friends.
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
import com.talberio.talberio.R;

import java.util.HashMap;
import java.util.List;

/**
 * 好友列表适配器，点击切换选中
 */
public class MyActivityAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> data;
	/**
	 * Always the same length as data; entry i tells whether row i is selected.
	 */
	private boolean[] selectedStates;

	public MyActivityAdapter(Context context, List<HashMap<String, String>> data) {
		this.context = context;
		setData(data);
	}

	public void setData(List<HashMap<String, String>> data) {
		this.data = data;
		// Replacing the data clears every selection, because the array is reallocated at the new
		// size with all entries false.
		this.selectedStates = new boolean[data.size()];
	}

	public void toggleSelection(int position) {
		selectedStates[position] = !selectedStates[position];
		notifyDataSetChanged();
	}

	public boolean[] getSelectedStates() {
		// Returns the live array, so later toggles show through it, but after setData the holder
		// keeps the old array.
		return selectedStates;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_friend_item, null);
		}
		HashMap<String, String> friend = data.get(position);
		((TextView) convertView.findViewById(R.id.my_friend_item_name)).setText(friend.get("nick"));
		ImageView image = (ImageView) convertView.findViewById(R.id.my_friend_item_image);
		String pic = friend.get("user_pic");
		if (pic != null && pic.length() > 0) {
			// Values starting with "http" are used unchanged; other paths get the server host
			// prepended.
			new BitmapUtils(context).display(image,
					pic.startsWith("http") ? pic : "http://www.eventhub.example/" + pic);
		}
		// 选中的好友高亮显示
		convertView.setBackgroundColor(selectedStates[position] ? 0xffbbdefb : 0xffffffff);
		return convertView;
	}
}
