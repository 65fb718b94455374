/*
 * Handles a tap on a preset tag. It flips the preset adapter's highlight for that row, then either
 * removes the tag from the activity's tagMap or adds it with the value "1". It moves selectedCount
 * down or up to match, so the three stay in step.
 */
package com.talberio.publish;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 函数：点击预设标签后触发的事件
 * 
 * 
 */
class AddmarkToggleListener implements AdapterView.OnItemClickListener {

	final AddmarkActivity activity;

	AddmarkToggleListener(AddmarkActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			activity.presetAdapter.toggle(position);
			// presetTags must list the tags in the same order as the preset adapter's rows, since
			// one position indexes both.
			String newTag = activity.presetTags[position];
			if (activity.tagMap.get(newTag) == "1")
			{
				activity.tagMap.remove(newTag);
				Log.v("Aa", "map删除后的值为"+activity.tagMap);
				activity.selectedCount --;
			}
			else
			{
				activity.tagMap.put(newTag, "1");
				Log.v("Aa", "map的值为"+activity.tagMap);
				activity.selectedCount ++;
			}
	}

}
