/*
 * Delivers DetailThread's result on the main thread: a ticket map is stored and its "sort" list
 * reveals the extra form rows, or an error toast is shown.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

/**
 * what 1：活动的票务信息；what 2：获取失败
 */
class OrdermessageHandler extends Handler {

	final OrdermessagePhoneActivity activity;

	OrdermessageHandler(OrdermessagePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.ticketMap = (HashMap<String, String>) msg.obj;
			// Stored before showSortRows so that the Next button can forward it; a map with no
			// "sort" key would make showSortRows fail on null.
			activity.showSortRows(activity.ticketMap.get("sort"));
		} else if (msg.what == 2) {
			Toast.makeText(activity, "获取活动信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
