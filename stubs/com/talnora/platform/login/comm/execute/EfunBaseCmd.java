/*
 * Stand-in for the sign-in service's client (not rebuilt here): the urls that one action uses.
 */
package com.talnora.platform.login.comm.execute;

public class EfunBaseCmd {

	private String preferredUrl;
	private String sparedUrl;

	public String getPreferredUrl() {
		return preferredUrl;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public String getSparedUrl() {
		return sparedUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}
}
