/*
 * Stand-in for the platform's switch service client (the server is not rebuilt here): one answer;
 * the notice bean is null when the request failed.
 */
package com.talnora.platform.login.comm.bean;

public class SwitchParameters {

	private final SwitchNoticeBean switchNoticeBean;

	public SwitchParameters(SwitchNoticeBean switchNoticeBean) {
		this.switchNoticeBean = switchNoticeBean;
	}

	public SwitchNoticeBean getSwitchNoticeBean() {
		return switchNoticeBean;
	}
}
