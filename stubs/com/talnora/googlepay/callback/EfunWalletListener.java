/*
 * Stand-in for the billing service (not rebuilt here): hears the result of each purchase.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

public interface EfunWalletListener {

	void efunWallet(EfunBaseWalletBean bean);
}
