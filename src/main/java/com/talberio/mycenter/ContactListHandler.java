/*
 * Receives results for TongXunLuHaoYou. what 1 carries the contact list: it closes the progress
 * dialog and then either installs a new ContactAdapter or toasts that there are no contacts. what
 * 2 carries a fresh token, which is stored before an UploadContactsThread is started.
 */
package com.talberio.mycenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

class ContactListHandler extends Handler{
	final TongXunLuHaoYou activity;
	
	ContactListHandler(TongXunLuHaoYou activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==1){
			activity.friends = (ArrayList<FriendInfo>) msg.obj;
			activity.progressDialog.dismiss();
			if(activity.friends.size()>0){
				activity.listAdapter = new ContactAdapter(activity, activity.friends);
				activity.friendList.setAdapter(activity.listAdapter);
				// This call is what gives the new adapter its rows; it must come after the adapter
				// is created.
				activity.listAdapter.setContacts(activity.friends);
			}else{
				Toast.makeText(activity, "没有通讯录好友", Toast.LENGTH_SHORT).show();
			}
		}else if(msg.what==2){
			activity.token = (String)msg.obj;
			Log.v("0619", "第2步得到新的token之后"+activity.token);
			activity.new UploadContactsThread().start();
		}
	}


}
