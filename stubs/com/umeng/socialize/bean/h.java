// Stand-in for Umeng social's SHARE_MEDIA (com.umeng.socialize.bean, obfuscated h): the sign-in
// platforms the app offers.
package com.umeng.socialize.bean;

public enum h {
	QQ, SINA, WEIXIN
}
