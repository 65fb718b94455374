/*
 * Click handler that closes the given TongXunLuHaoYou activity by calling finish on any click.
 */
package com.talberio.mycenter;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final TongXunLuHaoYou activity;
	
	BackClickListener(TongXunLuHaoYou activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
