// Stand-in for the Alipay SDK's PayTask (billing): no Alipay app or server is reached and no
// payment is made. pay answers "cancelled by the user" (resultStatus 6001); only a test's own call
// (setPaid) makes it answer paid (resultStatus 9000). The device holds no Alipay account.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** A test's own call: whether pay answers paid from now on. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	/**
	 * Answers at once and reaches no Alipay app. The SDK's pay blocks until the user finishes
	 * paying.
	 */
	public String pay(String payInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}

	public String getVersion() {
		return "0.0.0";
	}
}
