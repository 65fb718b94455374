// Stand-in for the Alipay SDK's "show the progress dialog" task (obfuscated com.alipay.sdk.j.b),
// run on the UI thread by a_2.a(...).
package com.alipay.sdk.j;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class b implements Runnable {
	private final a_2 a;
	private final boolean cancelable;
	private final DialogInterface.OnCancelListener cancelListener;
	private final CharSequence message;

	b(a_2 holder, boolean cancelable, DialogInterface.OnCancelListener cancelListener, CharSequence message) {
		this.a = holder;
		this.cancelable = cancelable;
		this.cancelListener = cancelListener;
		this.message = message;
	}

	@Override
	public void run() {
		if (a.b == null) {
			a.b = new ProgressDialog(a.a);
		}
		a.b.setCancelable(cancelable);
		a.b.setOnCancelListener(cancelListener);
		a.b.setMessage(message);
		a.b.show();
	}
}
