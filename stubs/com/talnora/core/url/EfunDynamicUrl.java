/*
 * Replacement for the maker's core library (com.talnora.core), written here: builds the set of
 * service urls from the app's settings, one string resource named after each UrlBean field.
 */
package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.HashMap;
import java.util.Map;

public class EfunDynamicUrl {

	static final String[] FIELDS = { "efunLoginPreferredUrl", "efunLoginSpareUrl",
			"efunPlatformPreferredUrl", "efunPayPreferredUrl", "efunPaySpareUrl",
			"efunFbPreferredUrl", "efunFbSpareUrl", "efunGamePreferredUrl", "efunGameSpareUrl",
			"efunAdsPreferredUrl", "efunAdsSpareUrl", "efunQuestionPreferredUrl" };

	/** The url set, or null when the app sets none of the urls. */
	public static UrlBean getUrlBean(Context context) {
		Map<String, String> urls = new HashMap<String, String>();
		for (String field : FIELDS) {
			String url = EfunResourceUtil.findStringByName(context, field);
			if (EfunStringUtil.isNotEmpty(url))
				urls.put(field, url);
		}
		return urls.isEmpty() ? null : new UrlBean(urls);
	}
}
