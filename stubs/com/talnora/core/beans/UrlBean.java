/*
 * Replacement for the maker's core library (com.talnora.core), written here: the set of service
 * urls, keyed by field name (see EfunDynamicUrl.FIELDS). An unset url reads as null.
 */
package com.talnora.core.beans;

import java.util.Map;

public class UrlBean {

	private final Map<String, String> urls;

	public UrlBean(Map<String, String> urls) {
		this.urls = urls;
	}

	public String getEfunLoginPreferredUrl() {
		return urls.get("efunLoginPreferredUrl");
	}

	public String getEfunLoginSpareUrl() {
		return urls.get("efunLoginSpareUrl");
	}

	public String getEfunPlatformPreferredUrl() {
		return urls.get("efunPlatformPreferredUrl");
	}

	public String getEfunPayPreferredUrl() {
		return urls.get("efunPayPreferredUrl");
	}

	public String getEfunPaySpareUrl() {
		return urls.get("efunPaySpareUrl");
	}

	public String getEfunFbPreferredUrl() {
		return urls.get("efunFbPreferredUrl");
	}

	public String getEfunFbSpareUrl() {
		return urls.get("efunFbSpareUrl");
	}

	public String getEfunGamePreferredUrl() {
		return urls.get("efunGamePreferredUrl");
	}

	public String getEfunGameSpareUrl() {
		return urls.get("efunGameSpareUrl");
	}

	public String getEfunAdsPreferredUrl() {
		return urls.get("efunAdsPreferredUrl");
	}

	public String getEfunAdsSpareUrl() {
		return urls.get("efunAdsSpareUrl");
	}

	public String getEfunQuestionPreferredUrl() {
		return urls.get("efunQuestionPreferredUrl");
	}
}
