/*
 * On what 1, takes the registration list from the message, makes it the fragment's participants,
 * builds a new RegistrationAdapter over it and shows the count. Other messages, and messages that
 * arrive after the fragment is detached, are ignored.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 已报名人员列表的处理函数
 */
class ParticipantsHandler extends Handler {

	final PanticipantsIorganizationFragment fragment;

	ParticipantsHandler(PanticipantsIorganizationFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1 && fragment.getActivity() != null) {
			// Replacing participants and the adapter together keeps the position lookups in
			// ParticipantItemClickListener in step with the rows shown.
			fragment.participants = (List<Registration>) msg.obj;
			fragment.adapter = new RegistrationAdapter(fragment.getActivity(), fragment.participants);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.countText.setText(String.valueOf(fragment.participants.size()));
		}
	}
}
