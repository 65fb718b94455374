/*
 * Opens BaoMing_info for the tapped registration, passing the Serializable Registration under
 * "yibaoming". Starting it through the fragment sends the result to the fragment's
 * onActivityResult with request code 0x0303.
 */
package com.talberio.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击已报名人员：打开报名信息页，可通过或拒绝
 */
class ParticipantItemClickListener implements AdapterView.OnItemClickListener {

	final PanticipantsIorganizationFragment fragment;

	ParticipantItemClickListener(PanticipantsIorganizationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), BaoMing_info.class);
		// position indexes fragment.participants directly, so that list must be the one backing
		// the adapter.
		intent.putExtra("yibaoming", fragment.participants.get(position));
		// 返回后重新加载（PanticipantsIorganizationFragment.onActivityResult）
		fragment.startActivityForResult(intent, 0x0303);
	}
}
