// Stand-in for the Alipay SDK's RSA signing (obfuscated com.alipay.sdk.d.e). No private key ships
// with the project, so it signs nothing and answers "".
package com.alipay.sdk.d;

public class e {

	public static String a(String content, String privateKey) {
		return "";
	}
}
