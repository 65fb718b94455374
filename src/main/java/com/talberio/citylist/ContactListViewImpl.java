/*
 * ListView that only stores a search-mode flag for its callers to read back; the view code here
 * does not use the flag itself.
 */
package com.talberio.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 城市列表，记着当前显示的是否是搜索结果。
 */
public class ContactListViewImpl extends ListView {
	private boolean inSearchMode = false;

	public ContactListViewImpl(Context context) {
		super(context);
	}

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean getInSearchMode() {
		return inSearchMode;
	}

	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
	}
}
