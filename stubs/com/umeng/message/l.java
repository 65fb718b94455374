// Stand-in for Umeng push's UTrack (obfuscated l): b = report that a message was clicked. There is
// no statistics server, so it reports nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class l {
	private static final l INSTANCE = new l();

	public static l a(Context context) {
		return INSTANCE;
	}

	/**
	 * Empty. Umeng's UTrack reports the click to its server.
	 */
	public void b(a_2 msg) {
	}
}
