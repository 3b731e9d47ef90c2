/*
 * Stand-in for the app store's licence client (its policy settings): the licence server cannot be
 * had here, so the client always refuses. It keeps nothing of what it is given.
 */
package com.android.vending.licensing;

public class i {

	public i(byte[] salt, String publicKey, String appId) {
	}
}
