/*
 * Shows the users who joined an activity: a what=1 message carries a List<JoinUser>, which is
 * stored in joinUsers and wrapped in a new UserListAdapter.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.R;
import com.talberio.talberio.Token.MyGrid;

import java.util.List;

class MessageListHandler extends Handler {
	final FragmentMessage messageFragment;

	MessageListHandler(FragmentMessage fragmentMessage) {
		messageFragment = fragmentMessage;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		if (msg.what == 1) {
			messageFragment.joinUsers = (List<JoinUser>) msg.obj;
			MyGrid myGrid = (MyGrid) messageFragment.getView().findViewById(
					R.id.listview_findfragment_message);

			messageFragment.userAdapter = new UserListAdapter(messageFragment.getActivity(),
					messageFragment.joinUsers);

			// The grid gets the adapter only when someone joined; an empty list leaves the grid as
			// it was and shows a toast instead.
			if (messageFragment.joinUsers.size() > 0) {

				myGrid.setAdapter(messageFragment.userAdapter);
			} else {
				Toast.makeText(messageFragment.getActivity(), "当前没有人报名", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}
}
