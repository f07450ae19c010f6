/*
 * Connects the shared account screens to this app's server endpoints and user feedback, covering
 * login, registration, password change, password recovery, third-party login, binding and mac
 * binding. Each flow has a SetCommon hook that reads a preferred URL and a spare URL through
 * EfunDynamicHelper and sets both on the given command. Each flow also has success and error hooks
 * that log the outcome and show a toast. The two static URL fields are shared by every instance
 * and rewritten by whichever SetCommon hook runs.
 */
package com.talnora.kr.command;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talnora.krui.common.EfunBaseCommon;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;
import com.talnora.tc.ads.AdvertUtil;
import com.talnora.tc.util.EfunDynamicHelper;

public class EfunCommon extends EfunBaseCommon {

	/**
	 * Static, so all instances share one copy. Every SetCommon hook overwrites both fields, so
	 * they hold the pair read by the most recent call. No other method in this class reads them.
	 */
	static String preLoginUrl;
	static String spaLoginUrl;

	@Override
	protected void efunLoginSetCommon(Context context, EfunBaseCmd cmd) {
		// The URLs are read from the context on every call instead of being cached, so a later
		// change in the helper's values reaches the next command that is set up.
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		// The command receives both a preferred URL and a spare URL. The same four steps repeat
		// unchanged in every SetCommon hook below.
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "登陆设置common");
	}

	@Override
	protected void efunLoginSuccess(Context context,
			LoginParameters loginParameters) {
		Log.i("efunLog", "登陆成功");
		// The toast shows the server's message carried in loginParameters. A null loginParameters
		// throws a NullPointerException here, and it is not caught.
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunLoginError(Context context, String errorCode,
			String message) {
		Log.i("efunLog", "登陆失败:" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunRegisterSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "注册设置Common");
	}

	@Override
	protected void efunRegisterSuccess(Context context,
			LoginParameters loginParameters) {
		// Any exception from the ad tracking call is caught and only printed, so the log line and
		// the toast below still run.
		try {
			// 上报注册事件
			AdvertUtil.sendTrackingWithEvent(context,
					"registration", "");
			Log.i("efun", "AppsFlyer注册跟踪启动！！");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("efunLog", "注册成功");
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunRegisterError(Context context, String errorCode,
			String message) {
		Log.i("efunLog", "注册失败" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunChangePwdSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "修改密码设置Common");
	}

	@Override
	protected void efunChangePwdSuccess(Context context,
			LoginParameters loginParameters) {
		Log.i("efunLog", "修改密码成功");
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunChangePwdError(Context context, String errorCode,
			String message) {
		Log.i("efunLog", "修改密码失败" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunForgetPwdSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "找回密码设置Comon");
	}

	@Override
	protected void efunForgetPwdSuccess(Context context,
			LoginParameters loginParameters) {
		Log.i("efunLog", "找回密码成功");
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunForgetPwdError(Context context, String errorCode,
			String message) {
		Log.i("efunLog", "找回密码失败" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunThirdLoginSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "第三方登录设置Common");
	}

	@Override
	protected void efunThirdLoginSuccess(Context context,
			LoginParameters loginParameters) {

		try {
			// The code is compared by calling equals on the returned value. A null code throws
			// inside the try and is only printed, so the success toast still shows. On a match
			// only a log line is written; no tracking event is sent.
			if (loginParameters.getCode().equals("1000")) {
				Log.i("efun", "AppsFlyer注册跟踪启动！！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("efunLog", "第三方登录成功");
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunThirdLoginError(Context context, String errorCode,
			String message) {
		Log.i("efunLog", "第三方登录失败" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunThirdBindSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		Log.i("efunLog", "设置绑定数据");
	}

	@Override
	protected void efunThirdBindSuccess(Context context,
			LoginParameters loginParameters) {
		Log.i("efunLog", "绑定成功");
		Toast.makeText(context, loginParameters.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunThirdBindError(Context context, String errorCode,
			String message) {
		// Unlike the other error hooks, the message is not logged; it appears only in the toast.
		Log.i("efunLog", "绑定失败");
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The body is empty, so a successful mac bind gives the user no toast and writes no log.
	 */
	@Override
	protected void efunThirdBindSuccessMac(Context context,
			LoginParameters loginParameters) {
	}

	@Override
	protected void efunThirdBindErrorMac(Context context, String errorCode,
			String message) {
		// Both values are joined into one long toast. For example, errorCode "E1" and message
		// "fail" show "Error Code:E1 Error Message:fail".
		Toast.makeText(context, "Error Code:" + errorCode + " Error Message:"
				+ message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void efunThirdBindMacSetCommon(Context context, EfunBaseCmd cmd) {
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		cmd.setPreferredUrl(preLoginUrl);
		cmd.setSparedUrl(spaLoginUrl);
		// Logs under the tag "efun" rather than "efunLog", so a filter on "efunLog" misses this
		// hook.
		Log.i("efun", "efunThirdBindMacSetCommon");
	}
}
