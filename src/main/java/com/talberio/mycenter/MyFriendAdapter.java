/*
 * Lists friends (UserRelation) with nickname and avatar, and keeps a Boolean array of checked rows
 * that toggleChecked flips. The array is sized to the list in the constructor, so a different list
 * needs a new adapter, which is what MyFriendHandler does.
 */
package com.talberio.mycenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.talberio.R;

import java.util.List;

/**
 * 好友列表适配器，记录每一行是否被选中
 */
public class MyFriendAdapter extends BaseAdapter{
	Context context;
	List<UserRelation> friends;
	Boolean[] checked;

	public MyFriendAdapter(Context context,List<UserRelation> friends){
		this.context = context;
		this.friends = friends;
		// Boxed Booleans start as null, so each one is set to false here; without this, unboxing
		// in getView would throw.
		checked = new Boolean[friends.size()];
		for(int i=0;i<checked.length;i++){
			checked[i] = false;
		}
	}

	/**
	 * Returns the live array, so callers see later toggles.
	 */
	public Boolean[] getChecked(){
		return checked;
	}

	public void toggleChecked(int position){
		checked[position] = !checked[position];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.my_friend_item, null);
		}
		ImageView imageView = (ImageView)convertView.findViewById(R.id.my_friend_item_image);
		TextView nameView = (TextView)convertView.findViewById(R.id.my_friend_item_name);
		UserRelation friend = friends.get(position);
		nameView.setText(friend.getNick());
		String pic = friend.getExtra();
		// A path containing "http" anywhere is used as is; others get the host prepended.
		new BitmapUtils(context).display(imageView, pic.indexOf("http")!=-1 ? pic : "http://www.app-server.example/"+pic);
		//选中的好友行显示为浅蓝色
		convertView.setBackgroundColor(checked[position] ? Color.rgb(187, 222, 251) : Color.WHITE);
		return convertView;
	}
}
