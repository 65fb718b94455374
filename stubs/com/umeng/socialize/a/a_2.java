// Stand-in for Umeng social's SocializeException (obfuscated com.umeng.socialize.a.a_2): an
// authorisation error (the stand-in sign-in service raises none).
package com.umeng.socialize.a;

public class a_2 extends RuntimeException {
}
