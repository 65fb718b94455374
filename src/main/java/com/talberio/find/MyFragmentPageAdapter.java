/*
 * Pager adapter over a fixed list of fragments: the page count is the list size, and page n is
 * list entry n.
 */
package com.talberio.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 发现页各分类标签的页面适配器
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public MyFragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Position must lie within the list; the list passed in is kept as the same object, so it
		// must not shrink while the pager uses it.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
