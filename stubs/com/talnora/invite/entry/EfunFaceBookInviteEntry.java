/*
 * Stand-in for the Facebook invite service (not rebuilt here): logs what it is given.
 */
package com.talnora.invite.entry;

import android.content.Context;
import android.util.Log;

public class EfunFaceBookInviteEntry {

	private static final EfunFaceBookInviteEntry instance = new EfunFaceBookInviteEntry();

	public static EfunFaceBookInviteEntry getInstance() {
		return instance;
	}

	public static void startFbInvite(Context context, String userId, String locale, String roleId,
			String roleName, String serverCode, String gameCode) {
		Log.i("efunInvite", "startFbInvite userId=" + userId + " locale=" + locale + " roleId=" + roleId
				+ " roleName=" + roleName + " serverCode=" + serverCode + " gameCode=" + gameCode);
	}
}
