/*
 * Closes ChangeInfoOrganizationActivity when a Timer fires it; finish is called on the timer's
 * thread.
 */
package com.talberio.myactivity;

import java.util.TimerTask;

/**
 * 修改成功后稍等片刻关闭页面
 */
class ChangeInfoFinishTask extends TimerTask {

	final ChangeInfoOrganizationActivity activity;

	ChangeInfoFinishTask(ChangeInfoOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
