/*
 * Grid adapter over a JoinUser list. Each cell shows the user's name and a picture that
 * BitmapUtils loads from a fixed base address plus the user's picture path. Cells are recycled
 * through a ViewHolder kept in the view tag. Because getItem returns null and getItemId returns 0,
 * callers must read user data from the list itself.
 */
package com.talberio.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.talberio.R;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

	List<JoinUser> items;
	Context context;
	
	public UserListAdapter(Context context, List<JoinUser> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated and its two child views are looked up once; a recycled cell
		// reuses the holder stored in its tag.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
			holder.picture = (ImageView) view.findViewById(R.id.pic_user);
			holder.username = (TextView) view.findViewById(R.id.username);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		//设置文字
		holder.username.setText(items.get(position).getName());
		//设置图片
		String url = "http://www.campus-portal.example/"+items.get(position).getPicPath();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.picture, url);
		return view;
	}

	class ViewHolder {
		ImageView picture;
		TextView username;
	}
}
