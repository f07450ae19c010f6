/*
 * Stand-in for the sign-in service (not rebuilt here): the base of the app's EfunCommon. One
 * action runs through the app's hooks: the saved account signs in, or a new one is made.
 */
package com.talnora.krui.common;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public abstract class EfunBaseCommon {

	public static final String CODE_SUCCESS = "1000";
	public static final String CODE_NO_URL = "1001";

	/** Signs in the saved account, or registers a new one when none is saved. */
	public final void efunSignIn(Context context, OnEfunLoginListener listener) {
		LoginParameters saved = EfunRestarGameCallback.getUser(context);
		boolean register = saved == null;
		EfunBaseCmd cmd = new EfunBaseCmd();
		if (register)
			efunRegisterSetCommon(context, cmd);
		else
			efunLoginSetCommon(context, cmd);

		LoginParameters result;
		if (EfunStringUtil.isEmpty(cmd.getPreferredUrl())) {
			result = new LoginParameters();
			result.setCode(CODE_NO_URL);
			result.setMessage("No login url is set.");
			if (register)
				efunRegisterError(context, result.getCode(), result.getMessage());
			else
				efunLoginError(context, result.getCode(), result.getMessage());
		} else {
			result = register ? newAccount(context) : saved;
			result.setCode(CODE_SUCCESS);
			if (register) {
				result.setMessage("Registration succeeded.");
				efunRegisterSuccess(context, result);
			} else {
				result.setMessage("Login succeeded.");
				efunLoginSuccess(context, result);
			}
		}
		if (listener != null)
			listener.onLoginFinished(result);
	}

	private static LoginParameters newAccount(Context context) {
		LoginParameters user = new LoginParameters();
		user.setUserId(1L + new SecureRandom().nextInt(Integer.MAX_VALUE));
		user.setTimestamp(System.currentTimeMillis());
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((user.getUserId() + ":" + user.getTimestamp()).getBytes("UTF-8"));
			user.setSign(String.format("%032x", new BigInteger(1, digest)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		EfunRestarGameCallback.saveUser(context, user);
		return user;
	}

	protected abstract void efunLoginSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunLoginSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunLoginError(Context context, String errorCode, String message);

	protected abstract void efunRegisterSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunRegisterSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunRegisterError(Context context, String errorCode, String message);

	protected abstract void efunChangePwdSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunChangePwdSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunChangePwdError(Context context, String errorCode, String message);

	protected abstract void efunForgetPwdSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunForgetPwdSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunForgetPwdError(Context context, String errorCode, String message);

	protected abstract void efunThirdLoginSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunThirdLoginSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunThirdLoginError(Context context, String errorCode, String message);

	protected abstract void efunThirdBindSetCommon(Context context, EfunBaseCmd cmd);

	protected abstract void efunThirdBindSuccess(Context context, LoginParameters loginParameters);

	protected abstract void efunThirdBindError(Context context, String errorCode, String message);

	protected abstract void efunThirdBindSuccessMac(Context context, LoginParameters loginParameters);

	protected abstract void efunThirdBindErrorMac(Context context, String errorCode, String message);

	protected abstract void efunThirdBindMacSetCommon(Context context, EfunBaseCmd cmd);
}
