/*
 * Replacement for the maker's core library (com.talnora.core), written here: the SDK's debug log,
 * silent until the app enables it.
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

	private static final String TAG = "efun";
	private static boolean debug;
	private static boolean info;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public static void enableInfo(boolean enable) {
		info = enable;
	}

	public static void logD(String msg) {
		if (debug)
			Log.d(TAG, msg);
	}

	public static void logI(String msg) {
		if (info)
			Log.i(TAG, msg);
	}
}
