/*
 * Stand-in for the platform's switch service client (the server is not rebuilt here): the notice
 * switch's answer, read from its JSON fields code, gameUrl, payUrl, snsUrl, consultUrl, serviceUrl.
 */
package com.talnora.platform.login.comm.bean;

import org.json.JSONObject;

public class SwitchNoticeBean {

	private final String code;
	private final String gameUrl;
	private final String payUrl;
	private final String snsUrl;
	private final String consultUrl;
	private final String serviceUrl;

	public SwitchNoticeBean(JSONObject json) {
		code = json.optString("code");
		gameUrl = json.optString("gameUrl");
		payUrl = json.optString("payUrl");
		snsUrl = json.optString("snsUrl");
		consultUrl = json.optString("consultUrl");
		serviceUrl = json.optString("serviceUrl");
	}

	public String getCode() {
		return code;
	}

	public String getGameUrl() {
		return gameUrl;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getSnsUrl() {
		return snsUrl;
	}

	public String getConsultUrl() {
		return consultUrl;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public String toString() {
		return "SwitchNoticeBean{code=" + code + ", gameUrl=" + gameUrl + ", payUrl=" + payUrl
				+ ", snsUrl=" + snsUrl + ", consultUrl=" + consultUrl + ", serviceUrl=" + serviceUrl + "}";
	}
}
