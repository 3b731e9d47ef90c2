/*
 * Stand-in for the app store's licence client: the callback that receives the licence answer.
 */
package com.android.vending.licensing;

public interface j {

	void a();

	void a(int reason, int data);
}
