/*
 * Stand-in for the sign-in service (not rebuilt here): the account saved on the device, kept in
 * Efun.db.
 */
package com.talnora.krui.callback;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.platform.login.comm.bean.LoginParameters;

public class EfunRestarGameCallback {

	private static final String DB = "Efun.db";
	private static final String KEY_USER_ID = "EFUN_LOGIN_USER_ID";
	private static final String KEY_TIMESTAMP = "EFUN_LOGIN_TIMESTAMP";
	private static final String KEY_SIGN = "EFUN_LOGIN_SIGN";

	/** The saved account, or null when none is saved. */
	public static LoginParameters getUser(Context context) {
		String userId = EfunDatabase.getSimpleInfo(context, DB, KEY_USER_ID);
		if (userId == null)
			return null;
		LoginParameters user = new LoginParameters();
		user.setUserId(Long.valueOf(userId));
		user.setTimestamp(Long.parseLong(EfunDatabase.getSimpleInfo(context, DB, KEY_TIMESTAMP)));
		user.setSign(EfunDatabase.getSimpleInfo(context, DB, KEY_SIGN));
		return user;
	}

	/** Saves the account; null forgets the saved one. */
	public static void saveUser(Context context, LoginParameters user) {
		EfunDatabase.saveSimpleInfo(context, DB, KEY_USER_ID, user == null ? null : String.valueOf(user.getUserId()));
		EfunDatabase.saveSimpleInfo(context, DB, KEY_TIMESTAMP, user == null ? null : String.valueOf(user.getTimestamp()));
		EfunDatabase.saveSimpleInfo(context, DB, KEY_SIGN, user == null ? null : user.getSign());
	}
}
