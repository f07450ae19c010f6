/*
 * Lays out a gift offer page inside a RelativeLayout: a centred column of the offer image above a
 * row of buy buttons, and a close icon pinned to the top right corner. Subclasses call initGift
 * once with their labels. Every buy button shares the one pay listener and is told apart only by
 * its string tag. onDestory removes all the child views again.
 */
package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A gift offer page: the offer's image, its buy buttons under it, and a close button at the top
 * right. Each buy button carries its tag, the index of the offer's product.
 */
abstract class EfunKrGiftView extends RelativeLayout {

	EfunKrGiftView(Activity context) {
		super(context);
	}

	void initGift(Bitmap bitmap, View.OnClickListener pay, View.OnClickListener close, String... buyLabels) {
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);

		ImageView image = new ImageView(getContext());
		image.setAdjustViewBounds(true);
		image.setImageBitmap(bitmap);
		content.addView(image);

		LinearLayout buttons = new LinearLayout(getContext());
		buttons.setGravity(Gravity.CENTER);
		for (int i = 0; i < buyLabels.length; i++) {
			Button buy = new Button(getContext());
			buy.setText(buyLabels[i]);
			buy.setTag(String.valueOf(i));
			buy.setOnClickListener(pay);
			buttons.addView(buy);
		}
		content.addView(buttons);
		LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentParams.addRule(CENTER_IN_PARENT);
		addView(content, contentParams);

		ImageView closeButton = new ImageView(getContext());
		// The drawable is looked up by name at run time; getIdentifier returns 0 when the package
		// has no such resource.
		closeButton.setImageResource(getResources().getIdentifier("efun_pay_close", "drawable",
				getContext().getPackageName()));
		closeButton.setOnClickListener(close);
		// 40dp converted to pixels: at density 2.0 the icon is 80 by 80, and the cast truncates,
		// so density 1.33 gives 53.
		int side = (int) (40 * getResources().getDisplayMetrics().density);
		LayoutParams closeParams = new LayoutParams(side, side);
		closeParams.addRule(ALIGN_PARENT_TOP);
		closeParams.addRule(ALIGN_PARENT_RIGHT);
		addView(closeButton, closeParams);
	}

	public void onDestory() {
		removeAllViews();
	}
}
