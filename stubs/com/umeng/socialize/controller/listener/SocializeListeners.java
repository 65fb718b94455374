// Stand-in for Umeng social's SocializeListeners: the listeners of UMSocialService (method names
// obfuscated as the app calls them).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;

import java.util.Map;

public class SocializeListeners {

	public interface UMAuthListener {
		/** onStart */
		void b(h platform);

		/** onError */
		void a(a_2 exception, h platform);

		/** onComplete: value holds the platform's user fields ("uid" ...) */
		void a(Bundle value, h platform);

		/** onCancel */
		void a(h platform);
	}

	public interface UMDataListener {
		/** onStart */
		void b();

		/** onComplete: status 200 and the platform's user profile, or another status and null */
		void a(int status, Map<String, Object> info);
	}
}
