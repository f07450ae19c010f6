/*
 * Carries the parameters of the request for the incentive top-up configuration and builds its GET
 * URL. The constructor or setters fill the fields, and getRequestUrl prepares the base so a query
 * can be appended. requestUrl() falls back to a fixed address when no base is set, then appends
 * every field as a query parameter and logs the result.
 */
package com.talnora.gifts.pay.bean;

import android.util.Log;

import com.talnora.gifts.pay.annotation.EfunStore;
import com.talnora.gifts.pay.callback.EfunGiftRequestCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;

public class EfuntGiftRequesBean {
	private String gameCode;
	private String userId;
	@EfunStore
	private int flag;
	private String packageName;
	private String version;
	private String efunLevel;
	private String requestUrl;
	private String currency;
	/**
	 * Stored for callers to fetch through getCallback; nothing in this class invokes it.
	 */
	private EfunGiftRequestCallback callback;

	public EfunGiftRequestCallback getCallback() {
		return callback;
	}

	public void setCallback(EfunGiftRequestCallback callback) {
		this.callback = callback;
	}

	public EfuntGiftRequesBean(String gameCode, String userId, int flag,
			String packageName, String version, String efunLevel,
			String currency, String requestUrl) {
		super();
		this.gameCode = gameCode;
		this.userId = userId;
		this.flag = flag;
		this.packageName = packageName;
		this.version = version;
		this.efunLevel = efunLevel;
		this.requestUrl = requestUrl;
		this.currency = currency;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(@EfunStore
	int flag) {
		this.flag = flag;
	}

	/**
	 * Null or empty bases are returned unchanged; any other base gains a trailing '?' unless it
	 * already ends with one, so 'x' becomes 'x?' and 'x?' stays as it is.
	 */
	public String getRequestUrl() {
		if (isEmpt(requestUrl))
			return requestUrl;
		else if (requestUrl.endsWith("?"))
			return requestUrl;
		else
			return requestUrl+"?";
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}

	public String requestUrl() {
		String url = isEmpt(getRequestUrl()) ? "http://pay.example/configCard_getPayInduce.shtml?"
				: getRequestUrl();
		String flagType = "-1";
		// PAYSTORE_G is sent as "googleplay" and PAYSTORE_T as "tstore". Any other value is sent as "-1".
		if (flag == EfunGiftsEntrence.PAYSTORE_G || flag == EfunGiftsEntrence.PAYSTORE_T)
			flagType = flag == EfunGiftsEntrence.PAYSTORE_G ? "googleplay" : "tstore";

		// Values are concatenated as they stand, without URL encoding, so a null field appears as
		// the text 'null'; crossdomain is always sent as false.
		url += "gameCode=" + gameCode + "&userId=" + userId + "&flag="
				+ flagType + "&packageName=" + packageName + "&versionCode="
				+ version + "&currency="
				+ currency + "&efunLevel=" + efunLevel + "&crossdomain="
				+ false;
		Log.i("efun", "激励储值请求处置项地址:" + url);
		return url;
	}

	/**
	 * Treats null and the empty string alike as empty.
	 */
	private boolean isEmpt(String text) {
		if (text == null || text.equals(""))
			return true;
		return false;
	}
}
