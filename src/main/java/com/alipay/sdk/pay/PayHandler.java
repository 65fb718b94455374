/*
 * Runs on the main thread and turns the messages posted by the payment and order-update work into
 * UI actions. PayRunnable delivers MSG_PAY_RESULT as the raw result string, and
 * CheckAccountRunnable delivers MSG_CHECK_RESULT as a boolean. A successful payment starts the
 * activity's OrderUpdateThread, whose later message (what 3 or 4) moves the user on to
 * PayOkActivity and closes this page.
 */
package com.alipay.sdk.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.find.PayOkActivity;

/**
 * PayDemoActivity的Handler：1 支付结果，2 账户检查结果，3 支付成功后通知后台的结果，4 通知后台出错
 */
class PayHandler extends Handler {

	final PayDemoActivity activity;

	PayHandler(PayDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PayDemoActivity.MSG_PAY_RESULT:
			String result = (String) msg.obj;
			// resultStatus为9000代表支付成功，8000代表支付结果确认中
			if (result != null && result.contains("resultStatus={9000}")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				// Only a 9000 status starts the order update; 8000, any other status and a null
				// result only show a toast.
				activity.new OrderUpdateThread().start();
			} else if (result != null && result.contains("resultStatus={8000}")) {
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case PayDemoActivity.MSG_CHECK_RESULT:
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		// What 3 and what 4 are handled identically: the order extra from the activity's own
		// starting intent and payMap are forwarded, and this page is finished so Back does not
		// return to it.
		case 3:
		case 4:
			Intent intent = new Intent(activity, PayOkActivity.class);
			intent.putExtra("order", activity.intent.getStringExtra("order"));
			intent.putExtra("mappay", activity.payMap);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
