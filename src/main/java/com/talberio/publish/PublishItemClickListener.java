package com.talberio.publish;

import android.view.View;
import android.widget.AdapterView;

/**
 * 函数：选择推荐标签后把标签放到选择结果里
 * 
 * 
 */
class PublishItemClickListener implements AdapterView.OnItemClickListener {
	final PublishFragment fragment;

	PublishItemClickListener(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter flag and the limitMap entry flip together. limitNames must match the
		// adapter's items position for position.
		fragment.limitAdapter.check(position);
		String newTag = fragment.limitNames[position];
		if (fragment.limitMap.get(newTag) == "1")
			fragment.limitMap.remove(newTag);
		else
			fragment.limitMap.put(newTag, "1");
	}

}
