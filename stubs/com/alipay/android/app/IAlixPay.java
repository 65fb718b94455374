// Stand-in for the Alipay app's payment service interface IAlixPay (AIDL): only Stub.asInterface,
// which answers the interface a bound service carries (none here: no Alipay app is installed).
package com.alipay.android.app;

import android.os.IBinder;
import android.os.IInterface;

public interface IAlixPay {

	class Stub {

		public static IAlixPay asInterface(IBinder service) {
			// A binder from another process gives null here. Generated AIDL code would wrap such a
			// binder in a proxy instead.
			IInterface local = service == null ? null : service.queryLocalInterface("com.alipay.android.app.IAlixPay");
			return local instanceof IAlixPay ? (IAlixPay) local : null;
		}
	}
}
