/*
 * Stand-in for the sign-in service's client (not rebuilt here): the account and the result of one
 * sign-in action.
 */
package com.talnora.platform.login.comm.bean;

public class LoginParameters {

	private Long userId;
	private long timestamp;
	private String sign;
	private String code;
	private String message;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
