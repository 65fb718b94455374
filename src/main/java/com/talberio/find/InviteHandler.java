/*
 * Runs Friend_shareActivity's two-step load on the main thread. A token (what 2) is stored and
 * starts RelationLoader, whose friend list (what 1) replaces the activity's list and gets a fresh
 * MyFriendAdapter.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;

import com.talberio.mycenter.MyFriendAdapter;

import java.util.List;

/**
 * what 1：好友列表；what 2：新的token，随后请求好友列表
 */
class InviteHandler extends Handler {

	final Friend_shareActivity activity;

	InviteHandler(Friend_shareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.friends = (List) msg.obj;
			activity.friendAdapter = new MyFriendAdapter(activity, activity.friends);
			activity.friendListView.setAdapter(activity.friendAdapter);
		}
		if (msg.what == 2) {
			// The token is stored before RelationLoader starts so that the loader can read it.
			activity.token = (String) msg.obj;
			activity.new RelationLoader().start();
		}
	}
}
