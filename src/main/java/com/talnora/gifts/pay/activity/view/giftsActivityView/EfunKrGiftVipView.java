package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The VIP offer page: three buy buttons, tagged "0", "1" and "2" for the offer's three products.
 */
@SuppressLint("ViewConstructor")
public class EfunKrGiftVipView extends EfunKrGiftView {

	public EfunKrGiftVipView(Activity context) {
		super(context);
	}

	public void initVipPay(Bitmap bitmap, View.OnClickListener pay, View.OnClickListener close) {
		initGift(bitmap, pay, close, "Buy 1", "Buy 2", "Buy 3");
	}
}
