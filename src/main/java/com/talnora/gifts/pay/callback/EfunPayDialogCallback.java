/*
 * Result hooks for a payment dialog: success or cancel.
 */
package com.talnora.gifts.pay.callback;

public interface EfunPayDialogCallback {

	void onSuccess();
	void onCancle();
}
