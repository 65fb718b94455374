/*
 * Takes a List of JoinUser posted with what 1 and stores it, together with a new UserListAdapter,
 * on the CopyOfFragmentMessage. The adapter is bound to the grid only when the list is non-empty;
 * otherwise a toast reports that nobody has signed up.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class EnrollListHandler extends Handler {
	final CopyOfFragmentMessage fragment;
	
	EnrollListHandler(CopyOfFragmentMessage f) {
		fragment = f;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			fragment.joiners = (List<JoinUser>) msg.obj;
			fragment.userAdapter = new UserListAdapter(fragment.getActivity(), fragment.joiners);
			if (fragment.joiners.size() > 0) {
				fragment.joinerGrid.setAdapter(fragment.userAdapter);
			}
			else {
				Toast.makeText(fragment.getActivity(), "当前没有人报名", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
