package com.talnora.gifts.pay.activity.view.giftsActivityView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The pay confirmation: the item's image, the money and stone texts, OK and Cancel, on a panel in
 * the middle of a dimmed screen. A tap beside the panel reaches the listener set on this view.
 */
@SuppressLint("ViewConstructor")
public class EfunKrPayDialogView extends RelativeLayout {

	public EfunKrPayDialogView(Activity context) {
		super(context);
		setBackgroundColor(0x99000000);
	}

	/**
	 * @param screen 0 lays the panel out for landscape (image beside the texts), 1 for portrait
	 * @return this view, ready to show
	 */
	public View initView(int screen, String money, String stone, int resId,
			View.OnClickListener ok, View.OnClickListener cancel) {
		LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(screen == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setBackgroundColor(Color.WHITE);
		int padding = dp(16);
		panel.setPadding(padding, padding, padding, padding);
		// A clickable panel keeps its own taps from reaching this view's cancel listener.
		panel.setClickable(true);

		ImageView item = new ImageView(getContext());
		item.setImageResource(resId);
		panel.addView(item, new LinearLayout.LayoutParams(dp(96), dp(96)));

		LinearLayout texts = new LinearLayout(getContext());
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		// Beside the image the panel's own padding closes the row, so the buttons fit a 320dp screen.
		texts.setPadding(padding, padding, screen == 0 ? 0 : padding, padding);
		texts.addView(text(stone, 20));
		texts.addView(text(money, 16));

		LinearLayout buttons = new LinearLayout(getContext());
		buttons.addView(button("OK", ok));
		buttons.addView(button("Cancel", cancel));
		texts.addView(buttons);
		panel.addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(panel, params);
		return this;
	}

	public void onDestory() {
		removeAllViews();
	}

	private TextView text(String value, int sp) {
		TextView view = new TextView(getContext());
		view.setText(value);
		view.setTextSize(sp);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	private Button button(String label, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(label);
		button.setOnClickListener(listener);
		return button;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}
}
