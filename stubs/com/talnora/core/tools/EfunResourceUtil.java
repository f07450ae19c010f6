/*
 * Replacement for the maker's core library (com.talnora.core), written here: finds the app's
 * resources by name.
 */
package com.talnora.core.tools;

import android.content.Context;

public class EfunResourceUtil {

	public static int findStringIdByName(Context context, String name) {
		return findIdByName(context, name, "string");
	}

	/** The string resource of that name, or "" when the app has none. */
	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		return id == 0 ? "" : context.getResources().getString(id);
	}

	public static int findArrayIdByName(Context context, String name) {
		return findIdByName(context, name, "array");
	}

	private static int findIdByName(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
