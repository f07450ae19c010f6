/*
 * Stand-in for the tracking service (not rebuilt here): logs each event it is given.
 */
package com.talnora.tc.ads;

import android.content.Context;
import android.util.Log;

public class AdvertUtil {

	public static void sendTrackingWithEvent(Context context, String event, String value) {
		Log.i("efunTracking", "event=" + event + " value=" + value);
	}
}
