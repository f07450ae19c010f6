/*
 * Builds the level offer page by handing its image, pay and close listeners and the single label
 * "Buy" to the shared gift layout, so its one buy button gets tag "0".
 */
package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The level offer page: one buy button.
 */
@SuppressLint("ViewConstructor")
public class EfunKrGiftLevelView extends EfunKrGiftView {

	public EfunKrGiftLevelView(Activity context) {
		super(context);
	}

	public void initLevelPay(Bitmap bitmap, View.OnClickListener pay, View.OnClickListener close) {
		initGift(bitmap, pay, close, "Buy");
	}
}
