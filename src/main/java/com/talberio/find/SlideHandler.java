/*
 * Moves the slide show's pager to the page in currentPage on the main thread; the message contents
 * are ignored, so only currentPage needs to be set before sending.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程中把轮播图切到自动滚动算好的页
 */
class SlideHandler extends Handler {
	final SlideShowView slideShow;

	SlideHandler(SlideShowView view) {
		slideShow = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		slideShow.viewPager.setCurrentItem(slideShow.currentPage);
	}
}
