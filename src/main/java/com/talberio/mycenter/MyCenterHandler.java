/*
 * Runs personal center updates on the handler's thread for LoadMyCenterFragment. What 1 sets the
 * small head image from the Bitmap in the message, and what 8 starts the fragment's
 * LoadHeaderImageThread.
 */
package com.talberio.mycenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class MyCenterHandler extends Handler{
	final LoadMyCenterFragment fragment;

	MyCenterHandler(LoadMyCenterFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//显示头像
		if(msg.what==1){
			fragment.smallHead.setImageBitmap((Bitmap) msg.obj);
		}
		//得到头像地址后加载头像
		if(msg.what==8){
			// fragment.new creates the inner thread bound to this fragment instance.
			fragment.new LoadHeaderImageThread().start();
		}
	}
}
