/*
 * Handles messages for the InviteFriendActivity. Message 1 carries the friend list to show.
 * Message 2 carries a fresh token, which is saved before the relation-list request is started
 * again on a new RelationListThread. Other what values are ignored.
 */
package com.talberio.publish;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talberio.mycenter.MyFriendAdapter;

import java.util.List;

/**
 * 获取好友列表
 * 
 * 
 */
class InviteFriendHandler extends Handler {

	final InviteFriendActivity activity;

	InviteFriendHandler(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		/**
		 * 获取好友列表
		 */
		if (msg.what == 1) {
			// The list replaces activity.friends, and a new adapter is attached before
			// selectFriendsByFid runs.
			activity.friends = (List) msg.obj;
				activity.friendListAdapter = new MyFriendAdapter(activity, activity.friends);
				activity.friendList.setAdapter(activity.friendListAdapter);
				activity.selectFriendsByFid();
		}
		
		if (msg.what == 2) {
			activity.token = (String)msg.obj;
			Log.v("0623", "新的token的值为"+activity.token);
			//保存新的token
			activity.saveToken(activity, activity.token);
			//重新提交请求
			activity.new RelationListThread().start();
		}
	}
}
