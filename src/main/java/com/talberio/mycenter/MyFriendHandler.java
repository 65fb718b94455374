/*
 * Loads friends for my_friend in two steps. What 2 delivers a new token, stores it on the activity
 * and starts LoadRelationsThread. What 1 delivers the relation list, which becomes the activity's
 * relations and backs a new MyFriendAdapter.
 */
package com.talberio.mycenter;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MyFriendHandler extends Handler{
	final my_friend activity;

	MyFriendHandler(my_friend activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//好友列表
		if(msg.what==1){
			activity.relations = (List<UserRelation>) msg.obj;
			activity.friendAdapter = new MyFriendAdapter(activity, activity.relations);
			activity.friendListView.setAdapter(activity.friendAdapter);
		}
		//得到新的token后请求好友列表
		if(msg.what==2){
			// The token is stored before the thread starts, so the thread reads the new value.
			activity.token = (String) msg.obj;
			activity.new LoadRelationsThread().start();
		}
	}
}
