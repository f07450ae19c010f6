/*
 * Hooks around a network request: before it, on error text, and after it.
 */
package com.talnora.gifts.pay.callback;

public interface EfunNetworkCallback {

	void beforeRequestInUIThread();

	void requestError(String text);

	void afterRequestInUIThread();
}
