// Stand-in for Umeng social's UMSocialService: third-party sign-in. No platform app or server is
// reached: authorisation is cancelled unless a test's own call (setProfile) handed the service a
// profile of the platform (a Map of the platform's user fields); then authorisation completes
// with those fields and a(...) (getPlatformInfo) answers status 200 and the profile.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
	private static final Map<h, Map<String, Object>> profiles = new EnumMap<h, Map<String, Object>>(h.class);

	UMSocialService() {
	}

	/** A test's own call: the profile the platform answers from now on (null: cancel again). */
	public static synchronized void setProfile(h platform, Map<String, Object> profile) {
		if (profile == null) {
			profiles.remove(platform);
		} else {
			profiles.put(platform, new HashMap<String, Object>(profile));
		}
	}

	private static synchronized Map<String, Object> profileOf(h platform) {
		Map<String, Object> profile = profiles.get(platform);
		return profile == null ? null : new HashMap<String, Object>(profile);
	}

	/**
	 * The listener is called on the caller's thread before this returns, with onStart then
	 * onCancel or onComplete and never onError; the library instead opens the platform's sign-in
	 * screen and reports only after the user acts.
	 */
	public void doOauthVerify(Context context, h platform, UMAuthListener listener) {
		listener.b(platform);
		Map<String, Object> profile = profileOf(platform);
		if (profile == null) {
			listener.a(platform);
			return;
		}
		Bundle value = new Bundle();
		for (Map.Entry<String, Object> field : profile.entrySet()) {
			value.putString(field.getKey(), String.valueOf(field.getValue()));
		}
		listener.a(value, platform);
	}

	/** getPlatformInfo */
	public void a(Context context, h platform, UMDataListener listener) {
		listener.b();
		Map<String, Object> profile = profileOf(platform);
		listener.a(profile == null ? -1 : 200, profile);
	}
}
