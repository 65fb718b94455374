/*
 * Asks PayTask whether an account exists on the device, then hands the boolean to the activity's
 * handler as MSG_CHECK_RESULT so the main thread shows it in a toast.
 */
package com.alipay.sdk.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 检查设备上是否存在支付宝账户，结果交给handler（what 2）
 */
class CheckAccountRunnable implements Runnable {

	final PayDemoActivity activity;

	CheckAccountRunnable(PayDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(activity);
		boolean isExist = payTask.checkAccountIfExist();
		Message msg = activity.handler.obtainMessage(PayDemoActivity.MSG_CHECK_RESULT, isExist);
		activity.handler.sendMessage(msg);
	}
}
