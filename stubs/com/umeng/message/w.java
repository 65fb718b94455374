// Stand-in for Umeng push's UmengNotificationClickHandler (obfuscated w): e = the user opened a
// notification whose action is custom.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class w {

	public void e(Context context, a_2 msg) {
	}
}
