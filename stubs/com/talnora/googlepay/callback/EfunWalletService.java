/*
 * Stand-in for the billing service (not rebuilt here): the wallet listener of the latest pay call,
 * which alone hears each purchase.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

public class EfunWalletService {

	private static final EfunWalletService instance = new EfunWalletService();
	private volatile EfunWalletListener listener;

	public static EfunWalletService getInstance() {
		return instance;
	}

	/** Replaces the listener of an earlier call, so a purchase is told once, to its own call. */
	public void addWalletListeners(EfunWalletListener listener) {
		this.listener = listener;
	}

	public void notifyWalletListeners(EfunBaseWalletBean bean) {
		EfunWalletListener latest = listener;
		if (latest != null)
			latest.efunWallet(bean);
	}
}
