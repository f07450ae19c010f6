/*
 * Replacement for the maker's core library (com.talnora.core), written here: the app's static
 * configuration of the game urls.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

public class EfunResConfiguration {

	public static String getGamePreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunStaticGamePreferredUrl");
	}

	public static String getGameSpareUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunStaticGameSpareUrl");
	}
}
