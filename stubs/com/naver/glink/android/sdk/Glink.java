/*
 * Stand-in for the cafe community service (no registry here serves it; not rebuilt): keeps what it
 * is given and logs each call.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

public class Glink {

	private static final String TAG = "glink";

	public interface OnRecordFinishListener {
		void onRecordFinished(String videoFile);
	}

	public interface OnWidgetScreenshotClickListener {
		void onScreenshotClick();
	}

	static String clientId;
	static String clientSecret;
	static int cafeId;
	static String gameUserId;
	static boolean useVideoRecord;
	static OnRecordFinishListener recordFinishListener;
	static OnWidgetScreenshotClickListener screenshotClickListener;

	public static void init(String clientId, String clientSecret, int cafeId) {
		Glink.clientId = clientId;
		Glink.clientSecret = clientSecret;
		Glink.cafeId = cafeId;
		Log.i(TAG, "init clientId=" + clientId + " clientSecret=" + clientSecret + " cafeId=" + cafeId);
	}

	public static void syncGameUserId(Activity activity, String userId) {
		gameUserId = userId;
		Log.i(TAG, "syncGameUserId " + userId);
	}

	public static void setUseVideoRecord(Activity activity, boolean use) {
		useVideoRecord = use;
		Log.i(TAG, "setUseVideoRecord " + use);
	}

	public static void setOnRecordFinishListener(OnRecordFinishListener listener) {
		recordFinishListener = listener;
		Log.i(TAG, "setOnRecordFinishListener " + (listener != null));
	}

	public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) {
		screenshotClickListener = listener;
		Log.i(TAG, "setOnWidgetScreenshotClickListener " + (listener != null));
	}

	/**
	 * Opens no screen here, unlike the cafe SDK, whose startHome shows the cafe home. It only logs
	 * the user id last given to syncGameUserId.
	 */
	public static void startHome(Activity activity) {
		Log.i(TAG, "startHome userId=" + gameUserId);
	}

	public static void startWrite(Activity activity, int menuId, String subject, String text) {
		Log.i(TAG, "startWrite menuId=" + menuId);
	}

	public static void startVideoWrite(Activity activity, int menuId, String subject, String text,
			String videoFile) {
		Log.i(TAG, "startVideoWrite menuId=" + menuId + " videoFile=" + videoFile);
	}
}
