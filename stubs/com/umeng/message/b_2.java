// Stand-in for Umeng push's IUmengRegisterCallback (obfuscated b_2): told the registration id once
// push is enabled.
package com.umeng.message;

public interface b_2 {
	void a(String registrationId);
}
