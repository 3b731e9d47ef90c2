/*
 * Stand-in for the app store's licence client (the licence checker): the licence server cannot be
 * had here, so every check is answered as a server that refuses would answer it. No setting, key
 * or call makes it allow.
 */
package com.android.vending.licensing;

import android.content.Context;

public class b {

	/** The licence library's NOT_LICENSED answer. */
	private static final int NOT_LICENSED = 0x0231;

	public b(Context context, k policy, String deviceId, int a, int b, int c) {
	}

	/** Checks the licence: the answer is always the refusal. */
	public void a(j callback) {
		callback.a(NOT_LICENSED, 0);
	}
}
