/*
 * Holds one compile-time constant flag, ENABLED, which is always true.
 */
package com.talberio.talberio;

public final class AppFlags {
	public static final boolean ENABLED = true;
}
