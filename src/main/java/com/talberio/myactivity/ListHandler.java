/*
 * Delivers the fragment's activity list to the UI. Code 1 carries a list that replaces
 * activityList; a new MyActivityAdapter is built for it and attached to the list view, and the
 * progress dialog is dismissed. Code 2 stores a message string in resultMessage.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 我的活动列表的处理函数
 * 
 * */
class ListHandler extends Handler {

	final MyActivityFragment fragment;

	ListHandler(MyActivityFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 1) {
			fragment.activityList = ((ArrayList) msg.obj);
            fragment.activityAdapter = new MyActivityAdapter(
					fragment.getActivity(), fragment.activityList);
			if (fragment.activityAdapter != null) {
				fragment.activityListView.setAdapter(fragment.activityAdapter);
				fragment.activityAdapter.setData(fragment.activityList);
				fragment.progressDialog.dismiss();
			}
		}
		if (msg.what == 2){
			fragment.resultMessage = ((String) msg.obj);
		}
	}
}
