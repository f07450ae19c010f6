/*
 * Stand-in for the ads service (not rebuilt here): logs what it is given.
 */
package com.talnora.ads.call;

import android.app.Activity;
import android.util.Log;

public class EfunAdsPlatform {

	public static void initEfunAdsS2S(Activity activity) {
		Log.i("efunAds", "initEfunAdsS2S " + activity.getClass().getName());
	}
}
