/*
 * Reports a successful payment, passing the paid project id.
 */
package com.talnora.gifts.pay.callback;

public interface EfunGiftPaymentCallback {
	void onSuccess(String projectId);
}
