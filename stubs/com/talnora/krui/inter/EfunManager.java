/*
 * Stand-in for the sign-in service (not rebuilt here). Actions run through the EfunCommon that the
 * app registers by class name in its setting "efunCommonClassName"; the service's own screens
 * (user center, Kakao share) are not rebuilt and only log what they are given.
 */
package com.talnora.krui.inter;

import android.content.Context;
import android.util.Log;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.krui.callback.EfunRestarGameImpl;
import com.talnora.krui.common.EfunBaseCommon;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public class EfunManager {

	private static final String TAG = "efunManager";
	private final Context context;

	private EfunManager(Context context) {
		this.context = context;
	}

	public static EfunManager init(Context context) {
		return new EfunManager(context);
	}

	/** The second argument chooses nothing in this stand-in. */
	public void efunBaseLogin(OnEfunLoginListener listener, boolean reserved) {
		registeredCommon().efunSignIn(context, listener);
	}

	public boolean efunHasUser(Context context) {
		return EfunRestarGameCallback.getUser(context) != null;
	}

	/** Forgets the saved account and signs in a new one. */
	public void efunRestarGame(OnEfunLoginListener listener) {
		EfunRestarGameCallback.saveUser(context, null);
		efunBaseLogin(listener, false);
	}

	public void efunUserCenter(Context context, EfunRestarGameImpl restar, String roleId,
			String roleName, String serverCode, String vipLel) {
		Log.i(TAG, "efunUserCenter roleId=" + roleId + " roleName=" + roleName + " serverCode="
				+ serverCode + " vipLel=" + vipLel);
	}

	public void efunKakaoShareWidthDownload(Context context, String message, String imgURL,
			String downloadText) {
		Log.i(TAG, "efunKakaoShareWidthDownload message=" + message + " imgURL=" + imgURL
				+ " downloadText=" + downloadText);
	}

	private EfunBaseCommon registeredCommon() {
		String name = EfunResourceUtil.findStringByName(context, "efunCommonClassName");
		try {
			return (EfunBaseCommon) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("No EfunBaseCommon registered as efunCommonClassName: " + name, e);
		}
	}
}
