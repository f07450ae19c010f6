/*
 * Replacement for the maker's core library (com.talnora.core), written here: small key-value
 * settings, kept in the SharedPreferences file of the given name.
 */
package com.talnora.core.db;

import android.content.Context;

public class EfunDatabase {

	public static void saveSimpleInfo(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** The value saved under key, or null when none is. */
	public static String getSimpleInfo(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
}
