/*
 * Stand-in for Google's sign-in helper for games (a sign-in service is not rebuilt here): signs in
 * when the activity starts, then calls onSignInSucceeded or onSignInFailed.
 */
package com.google.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient apiClient = new GoogleApiClient();

	@Override
	protected void onStart() {
		super.onStart();
		apiClient.connect();
		if (isSignedIn())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	protected boolean isSignedIn() {
		return apiClient.isConnected();
	}

	protected GoogleApiClient getApiClient() {
		return apiClient;
	}
}
