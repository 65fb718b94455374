/*
 * Opens the link for one slide in WebViewActivity, using the position this listener was created
 * with to index the slide show's link array.
 */
package com.talberio.find;

import android.content.Intent;
import android.view.View;

/**
 * 点击轮播图，在 WebViewActivity 中打开这张图对应的链接
 */
class PageClickListener implements View.OnClickListener {
	final SlideShowView slideShow;
	private final int position;

	PageClickListener(SlideShowView view, int position) {
		slideShow = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(slideShow.context, WebViewActivity.class);
		// Position must be a valid index into linkUrls at click time, or the lookup throws.
		intent.putExtra("htm", slideShow.linkUrls[position]);
		slideShow.context.startActivity(intent);
	}
}
