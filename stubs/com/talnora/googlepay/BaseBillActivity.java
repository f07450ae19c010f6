/*
 * Stand-in for the billing service (not rebuilt here): the base of the app's BillingActivity. The
 * store answers unpaid: the purchase ends in a wallet bean that is no success, the latest added
 * wallet listener hears it and the activity finishes. Only a test's own call to setPaidAnswer makes
 * it answer paid.
 */
package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;

public abstract class BaseBillActivity extends Activity {

	private static String paidEfunOrderId;
	private static String paidOrderId;

	private String payPreferredUrl;
	private String paySpareUrl;

	/** For tests only: the next purchases are paid with these order ids; null ids answer unpaid. */
	public static void setPaidAnswer(String efunOrderId, String orderId) {
		paidEfunOrderId = efunOrderId;
		paidOrderId = orderId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPay();
		initGoogleOrderBean();
		initWebOrderBean();
	}

	protected abstract void initPay();

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	protected void setPayPreferredUrl(String url) {
		payPreferredUrl = url;
	}

	protected void setPaySpareUrl(String url) {
		paySpareUrl = url;
	}

	protected void startPurchaseWithoutDialog(String sku) {
		Log.i("efunPay", "purchase " + sku + " at " + payPreferredUrl + " / " + paySpareUrl);
		EfunWalletService.getInstance().notifyWalletListeners(
				new EfunBaseWalletBean(paidOrderId != null, paidEfunOrderId, paidOrderId));
		finish();
	}
}
