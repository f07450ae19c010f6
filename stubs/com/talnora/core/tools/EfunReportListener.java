/*
 * Replacement for the maker's core library (com.talnora.core), written here: the game's listener
 * for the result of a payment.
 */
package com.talnora.core.tools;

public interface EfunReportListener {

	void efunWallet(String efunOrderId, String orderId, String arg2, String arg3, String arg4,
			String arg5, String arg6, String arg7);

	void efunError();
}
