package com.alipay.sdk.pay;

import java.util.TimerTask;

/**
 * 支付页面超时后关闭
 */
class e extends TimerTask {

	final PayDemoActivity activity;

	e(PayDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
