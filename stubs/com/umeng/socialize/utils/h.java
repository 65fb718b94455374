// Stand-in for Umeng social's Log utility (com.umeng.socialize.utils, obfuscated h): d writes a
// debug line to android.util.Log.
package com.umeng.socialize.utils;

import android.util.Log;

public class h {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
