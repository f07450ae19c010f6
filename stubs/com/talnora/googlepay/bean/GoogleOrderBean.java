/*
 * Stand-in for the billing service (not rebuilt here): the order that the app describes.
 */
package com.talnora.googlepay.bean;

public class GoogleOrderBean {

	private String userId;
	private String creditId;
	private String serverCode;
	private String remark;
	private String efunRole;
	private String efunLevel;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}
}
