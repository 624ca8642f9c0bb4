/*
 * Holds a compile-time DEBUG flag, fixed at false.
 */
package com.welvavio.flappyselfie.utility;

public class StaticSettings {
	public static final boolean DEBUG = false;
}
