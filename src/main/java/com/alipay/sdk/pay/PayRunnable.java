/*
 * Calls PayTask.pay with the prepared order string and posts the returned result string as
 * MSG_PAY_RESULT. PayHandler then checks that string for the resultStatus codes.
 */
package com.alipay.sdk.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝支付，结果交给handler（what 1）
 */
class PayRunnable implements Runnable {

	final PayDemoActivity activity;
	final String payInfo;

	PayRunnable(PayDemoActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(activity);
		String result = payTask.pay(payInfo);
		Message msg = activity.handler.obtainMessage(PayDemoActivity.MSG_PAY_RESULT, result);
		activity.handler.sendMessage(msg);
	}
}
