/*
 * Ends the pull-to-refresh and load-more states of FragmentAdd's list; PartsHandler posts it for
 * each result.
 */
package com.talberio.myactivity;

/**
 * 我参与的：收起列表的刷新头和加载更多
 */
class PartsRunnable implements Runnable {

	final FragmentAdd fragment;

	PartsRunnable(FragmentAdd fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
