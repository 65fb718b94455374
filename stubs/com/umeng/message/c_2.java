// Stand-in for Umeng push's IUmengUnregisterCallback (obfuscated c_2): told when push is disabled
// (the app never disables it).
package com.umeng.message;

public interface c_2 {
	void a(String registrationId);
}
