// Stand-in for Umeng push's UmengMessageHandler (obfuscated u): c = a custom message arrived,
// k = build the notification of a notification message (null: the default one).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.a.a_2;

public class u {

	public void c(Context context, a_2 msg) {
	}

	public Notification k(Context context, a_2 msg) {
		return null;
	}
}
