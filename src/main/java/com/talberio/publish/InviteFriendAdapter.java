/*
 * Lists friends as rows, reading each HashMap by its "nick" and "user_pic" keys, with a selection
 * flag per row in checkedStates. toggle flips a flag and redraws, and getView shows a checked or
 * unchecked image from that flag. Rows are recycled through a ViewHolder kept in the view's tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.talberio.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteFriendAdapter extends BaseAdapter {
	private Context context;
	private List<HashMap<String, String>> friends;
	/**
	 * One flag per friend, sized once to friends.size() and set to false in the constructor.
	 */
	public Boolean[] checkedStates;

	/**
	 * Caches the three views of one row so recycled rows skip the lookups.
	 */
	public static class ViewHolder {
		private TextView name;
		private ImageView photo;
		private ImageView check;
	}
	private List<String> selectedNames = new ArrayList<>();
	public InviteFriendAdapter(Context context, List<HashMap<String, String>> friends) {
		this.context = context;
		this.friends = friends;
		checkedStates = new Boolean[friends.size()];
		for (int i = 0; i < checkedStates.length; i++)
			checkedStates[i] = false;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int pos) {
		return friends.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * notifyDataSetChanged makes the visible rows redraw, so the check image follows the flipped
	 * flag.
	 */
	public void toggle(int position) {
		checkedStates[position] = !checkedStates[position];
		this.notifyDataSetChanged();

	}

	public Boolean[] getChecked() {
		return checkedStates;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.show_invite_friend, null);
			holder = new ViewHolder();
			nameView = (TextView) convertView.findViewById(R.id.text_show_invite_friend);
			photoView = (ImageView) convertView.findViewById(R.id.imgphoto_invite_friend);
			checkView = (ImageView) convertView.findViewById(R.id.chickphoto_invite_friend);
			holder.name = nameView;
			holder.photo = photoView;
			holder.check = checkView;
			// The holder is stored only when the row is created; recycled rows already carry it.
			convertView.setTag(holder);
		}

			// The tag is read back for new and recycled rows alike, so both paths continue from
			// here.
			holder = (ViewHolder) convertView.getTag();
			HashMap<String, String> map = friends.get(position);
			holder.name.setText(map.get("nick"));
			String url = map.get("user_pic");
			// The check image is set on every call, since a recycled row may still show another
			// friend's state.
			if (checkedStates[position]) {
				holder.check.setImageResource(R.drawable.chick_invite_friend);
			} else {
				holder.check.setImageResource(R.drawable.round_hs);
			}

			return convertView;

		}

	private TextView nameView;
	private ImageView photoView;
	private ImageView checkView;

}
