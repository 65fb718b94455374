// Stand-in for the Alipay SDK's "dismiss the progress dialog" task (obfuscated com.alipay.sdk.j.c),
// run on the UI thread by a_2.c().
package com.alipay.sdk.j;

class c implements Runnable {
	private final a_2 a;

	c(a_2 holder) {
		this.a = holder;
	}

	@Override
	public void run() {
		if (a.b != null && a.b.isShowing()) {
			a.b.dismiss();
		}
	}
}
