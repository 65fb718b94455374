// Stand-in for Umeng push's UmengRegistrar (obfuscated x): i = the device's registration id, here
// made from the device's Settings.Secure.ANDROID_ID ("" if it has none).
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

public class x {

	public static String i(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}
}
