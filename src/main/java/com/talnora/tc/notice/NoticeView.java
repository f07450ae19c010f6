/*
 * Builds a notice dialog as a full-screen RelativeLayout with a centered square background, two
 * image buttons and a text area, all sized and placed from the screen size read at construction.
 * Each constructor stores the Activity and calls getPhoneState, so the screen fields are filled
 * before initAll uses them. initAll must then be called once to create and add the child views.
 * Callers reach the views through getMap under "charge_ok", "charge_cancle" and "notice_info".
 */
package com.talnora.tc.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class NoticeView extends RelativeLayout {
	/**
	 * Held as an Activity because getPhoneState reads the density through getWindowManager. Each
	 * constructor assigns it before calling getPhoneState, which would otherwise hit a null field.
	 */
	Activity ctx;
	// 手机屏幕高
	private int screenHeight;
	// 手机屏幕宽
	private int screenWidth;
	// 手机屏幕密度
	private float density;
	// 控件集合
	private Map<String, View> map = new HashMap<String, View>();
	// 背景
	private LinearLayout layoutMain;
	// 背景宽
	private int bcwidth;
	// 背景高
	private int bcheight;
	// 退出按钮
	private ImageView close_button;
	// 新闻信息
	private TextView notice_textview;

	public NoticeView(Activity context) {
		super(context);
		this.ctx = context;
		getPhoneState();
	}

	public NoticeView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
		getPhoneState();
	}

	public NoticeView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ctx = context;
		getPhoneState();
	}
	/**
	 * 获取手机长宽及密度
	 */
	public void getPhoneState() {
		// 获取手机分辨率
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
		Log.e("efun", "ScreenHeight:" + screenHeight + "_ScreenWidth:"
				+ screenWidth);
		// 获取手机密度
		DisplayMetrics dm = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		int physicalWidth = dm.widthPixels;
		Log.i("efun", "屏幕宽度：" + density);
		int physicalHeight = dm.heightPixels;
		Log.i("efun", "ScreenWidth:" + screenWidth);
		Log.i("efun", "ScreenHeight:" + screenHeight);
		Log.i("efun", "物理ScreenWidth:" + physicalWidth);
		Log.i("efun", "物理screenHeight:" + physicalHeight);
	}

	/***************************** 初始化方法 ***************************/
	public void initAll() {
		// 背景
		float bcHeightScale = 0.625f;
		// The background is a square whose side is 0.625 of the screen height. On a 1280x720
		// screen it is 450x450.
		bcheight = (int) (screenHeight * bcHeightScale);
		bcwidth = bcheight;
		layoutMain = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(bcwidth,
				bcheight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutMain.setLayoutParams(params);
		layoutMain.setBackgroundResource(getIDByName("efun_notice_bc"));
		addView(layoutMain);
		
		// 初始化充值成功ok按钮
		float one_Image_Button_width_Scale = 0.3857143f;
		float one_Image_Button_left_Scale = 0.09f;
		float one_Image_Button_top_Scale = 0.74285716f;
		// Buttons are about 0.386 of the background width with a 135:49 aspect, so a 450
		// background gives 173x62.
		buttonWidth = (int) (one_Image_Button_width_Scale * bcwidth);
		
		buttonHeight = (int) (buttonWidth*49/135f);
		one_Image_Button = new ImageView(getContext());
		LayoutParams params_one_button = new LayoutParams(buttonWidth, buttonHeight);
		// 左、上外边距
		int left_one = (int) ((screenWidth - bcwidth)/ 2 + bcwidth * one_Image_Button_left_Scale);
		int top_one = (int) ((screenHeight - bcheight)/ 2 + bcheight * one_Image_Button_top_Scale);
		params_one_button.setMargins(left_one, top_one, 0, 0);
		one_Image_Button.setLayoutParams(params_one_button);
		one_Image_Button.setBackgroundResource(getIDByName("efun_notice_btn_one_up"));
		one_Image_Button.setBackgroundDrawable(setClickState(
				"efun_notice_btn_one_down", "efun_notice_btn_one_up"));
		one_Image_Button.setClickable(true);
		map.put("charge_ok", one_Image_Button);
		addView(one_Image_Button);
		
		two_Image_Button = new ImageView(getContext());
		LayoutParams params_two_button = new LayoutParams(buttonWidth, buttonHeight);
		// 左、上外边距
		int left_two = (int) ((screenWidth - bcwidth)/ 2 + bcwidth * 0.53f);
		int top_two = (int) ((screenHeight - bcheight)/ 2 + bcheight * one_Image_Button_top_Scale);
		params_two_button.setMargins(left_two, top_two, 0, 0);
		two_Image_Button.setLayoutParams(params_two_button);
		two_Image_Button.setBackgroundResource(getIDByName("efun_notice_btn_two_up"));
		two_Image_Button.setBackgroundDrawable(setClickState(
				"efun_notice_btn_two_down", "efun_notice_btn_two_up"));
		two_Image_Button.setClickable(true);
		map.put("charge_cancle", two_Image_Button);
		addView(two_Image_Button);
		// 新闻信息区域
		int text_info_width = (int) (bcwidth * 400 / 466f);
		int text_info_height = (int) (text_info_width * 0.43333334f);
		// bcwidth*66/466 is integer division before halving: 29700/466 = 63, then /2 = 31.5, and
		// adding 415 gives 446.
		int noticeInfo_left = (int) (((bcwidth * 66 )/ 466 /2f)+ (screenWidth - bcwidth)/ 2f);
		int noticeInfo_top = (int) (bcheight * 0.22857143f + (screenHeight - bcheight)/ 2f);
		notice_textview = new TextView(getContext());
		LayoutParams layoutParams_textview = new LayoutParams(text_info_width, text_info_height);
		layoutParams_textview.setMargins(noticeInfo_left, noticeInfo_top, 0, 0);
		notice_textview.setLayoutParams(layoutParams_textview);
		map.put("notice_info", notice_textview);
		// The size scales with the screen diagonal (see setTextSize) and is applied in sp.
		notice_textview.setTextSize(setTextSize(ctx, 3));
		notice_textview.setGravity(Gravity.CENTER);
		addView(notice_textview);
	}
	private int buttonWidth;
	private int buttonHeight;
	private ImageView one_Image_Button;
	private ImageView two_Image_Button;
	
	
	
	/**
	 * getIdentifier returns 0 when no drawable has this name, and getDrawable then throws.
	 */
	private int getIDByName(String name) {
		return getContext().getResources().getIdentifier(name, "drawable",
				getContext().getPackageName());
	}

	/**
	 * Returns pxValue times the screen diagonal in inches, truncated, where inches are pixels over
	 * 160 times density. At 1280x720 and density 2 the diagonal is 1468.6 px, or 4.59 inches, so 3
	 * gives 13.
	 */
	public static int setTextSize(Context context, float pxValue) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		float heightPixels = displayMetrics.heightPixels;
		float widthPixels = displayMetrics.widthPixels;
		float scale = displayMetrics.density;
		double screenSize = Math.sqrt(heightPixels * heightPixels + widthPixels
				* widthPixels)
				/ (160.0f * scale);
		Log.d("efun", "screenSize:" + screenSize);
		return (int) (pxValue * screenSize);
	}

	/**
	 * 设置按钮点击状态
	 * 
	 * @param pressedRes
	 *            按下的图片名
	 * @param normalRes
	 *            抬起的图片名
	 */
	public StateListDrawable setClickState(String pressedRes, String normalRes) {
		// StateListDrawable uses the first state set that matches, so order matters. The plain
		// ENABLED set would catch pressed and focused states if added earlier, and EMPTY_STATE_SET
		// last gives every other state the normal image.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(PRESSED_ENABLED_STATE_SET, getContext()
				.getResources().getDrawable(getIDByName(pressedRes)));
		drawable.addState(ENABLED_FOCUSED_STATE_SET, getContext()
				.getResources().getDrawable(getIDByName(pressedRes)));
		drawable.addState(ENABLED_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(normalRes)));
		drawable.addState(FOCUSED_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(pressedRes)));
		drawable.addState(EMPTY_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(normalRes)));

		return drawable;
	}

	/**
	 * Returns the live map itself, which stays empty until initAll has run.
	 */
	public Map<String, View> getMap() {
		return map;
	}

}
