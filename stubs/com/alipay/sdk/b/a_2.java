// Stand-in for the Alipay SDK's constants (obfuscated com.alipay.sdk.b.a_2): d = the key of its
// triple-DES encryption. No key ships with the project.
package com.alipay.sdk.b;

public class a_2 {
	public static final String d = "";
}
