// Stand-in for Umeng push's UMessage (com.umeng.message.entity, obfuscated a.a_2): a pushed
// message; u = its custom text, A = its notification builder id.
package com.umeng.message.a;

public class a_2 {
	public String u;
	public int A;
}
