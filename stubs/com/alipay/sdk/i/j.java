// Stand-in for the Alipay SDK's helper that binds to the Alipay app's payment service (obfuscated
// com.alipay.sdk.i.j): c = the bound service, d = the lock its connection k notifies.
package com.alipay.sdk.i;

import com.alipay.android.app.IAlixPay;

public class j {
	IAlixPay c;
	final Object d = new Object();
}
