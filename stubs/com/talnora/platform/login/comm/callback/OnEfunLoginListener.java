/*
 * Stand-in for the sign-in service's client (not rebuilt here): the game's listener for the end of
 * a sign-in.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

public interface OnEfunLoginListener {

	/** Code "1000" is a signed-in account; any other code is an error with its message. */
	void onLoginFinished(LoginParameters parameters);
}
