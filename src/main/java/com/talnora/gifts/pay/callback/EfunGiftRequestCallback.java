/*
 * Hooks around a gift request: before it, on error text, and after it.
 */
package com.talnora.gifts.pay.callback;

public interface EfunGiftRequestCallback {
	
	void efunBeforeRequest();
	
	void efunRequestError(String text);
	
	void efunAfterRequest();
}
