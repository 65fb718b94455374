/*
 * Closes the pay activity when its timer fires; a TimerTask runs on the Timer's own thread, not
 * the main thread.
 */
package com.alipay.sdk.pay;

import java.util.TimerTask;

/**
 * 支付页面超时后关闭
 */
class PayTimeoutTask extends TimerTask {

	final PayDemoActivity activity;

	PayTimeoutTask(PayDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
