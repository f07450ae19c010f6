/*
 * Stand-in for Google Play services (no registry here serves it; a sign-in service is not rebuilt):
 * the connection to the games service, which always connects.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
