/*
 * Replacement for the maker's core library (com.talnora.core), written here: facts about the
 * installed app.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class EfunLocalUtil {

	/** The app's versionCode as text, "" when the package cannot be read. */
	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
