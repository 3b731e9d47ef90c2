/*
 * Stand-in for the app store's licence client (its licence policy): the licence server cannot be
 * had here, so the client always refuses. It keeps nothing of what it is given.
 */
package com.android.vending.licensing;

import android.content.Context;

public class k {

	public k(Context context, i config, int a, int b, int c) {
	}
}
