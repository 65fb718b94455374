/*
 * Shows search results in ContactAdapter's rows. The constructor gives the superclass one copy of
 * the list and then sets another copy through setContacts, so later changes to the caller's list
 * do not appear.
 */
package com.talberio.mycenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：与通讯录好友一样，每行可点击添加好友
 */
public class FriendAddAdapter extends ContactAdapter{

	public FriendAddAdapter(Context context,List<FriendInfo> friends){
		super(context, new ArrayList<FriendInfo>(friends));
		setContacts(new ArrayList<FriendInfo>(friends));
	}
}
