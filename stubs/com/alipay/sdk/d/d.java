// Stand-in for the Alipay SDK's triple-DES encryption (obfuscated com.alipay.sdk.d.d). No key
// ships with the project, so it encrypts nothing and answers "".
package com.alipay.sdk.d;

public class d {

	public static String a(String content, String key) {
		return "";
	}
}
