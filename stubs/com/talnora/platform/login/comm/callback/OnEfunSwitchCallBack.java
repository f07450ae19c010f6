/*
 * Stand-in for the platform's switch service client (the server is not rebuilt here): the answer
 * to a switch request, delivered on the UI thread.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.SwitchParameters;

public interface OnEfunSwitchCallBack {

	void switchCallBack(SwitchParameters parameters);
}
