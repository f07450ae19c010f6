/*
 * Stand-in for the billing service (not rebuilt here): the listeners that hear every purchase.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EfunWalletService {

	private static final EfunWalletService instance = new EfunWalletService();
	private final List<EfunWalletListener> listeners = new CopyOnWriteArrayList<EfunWalletListener>();

	public static EfunWalletService getInstance() {
		return instance;
	}

	public void addWalletListeners(EfunWalletListener listener) {
		listeners.add(listener);
	}

	public void notifyWalletListeners(EfunBaseWalletBean bean) {
		for (EfunWalletListener listener : listeners)
			listener.efunWallet(bean);
	}
}
