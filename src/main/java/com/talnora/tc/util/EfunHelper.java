/*
 * Reads a string resource by name at runtime from the app's own package.
 */
package com.talnora.tc.util;

import android.content.Context;

public class EfunHelper {

	private static final String TAG = "efunLog";

	
	/**
	 * getIdentifier gives 0 for an unknown name, and getString then throws
	 * Resources.NotFoundException.
	 */
	public static String getStringValue(Context ctx, String name) {
		return ctx.getResources().getString(
				ctx.getResources().getIdentifier(name, "string",
						ctx.getPackageName()));
	}


}
