/*
 * Reads per-app settings from Android string resources looked up by name: game code, app key,
 * service URLs, error texts and a cancel text. Each static method turns a fixed resource name into
 * an id through EfunResourceUtil.findStringIdByName, then reads that id from the Context's
 * resources. No state is kept, so every call looks the value up again and any Context of the app
 * can be passed.
 */
package com.talnora.tc.util;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Each getter's resource name must match a string resource in the app exactly, because lookup is
 * by name at runtime.
 */
public class AppUiConfiguration {
	public static String getGameCode(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunGameCode"));
	}

	public static String getAppKey(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunAppKey"));
	}

	public static String getGameShortName(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunGameShortName"));
	}

    public static String getPrefixName(Context con) {
        return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunPrefixName"));
    }

	public static String getScreen(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunScreen"));
	}

	public static String getLanguage(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunLanguage"));
	}
	public static String getLoginUrl(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunLoginUrl"));
	}
	public static String getPlatformLoginUrl(Context con) {
		// Reads efunThirdPlatformUrl, not a resource named after the login URL.
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunThirdPlatformUrl"));
	}
	
	public static String getGooglePayUrl(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunGooglePayUrl"));
	}
	public static String getGoogleExchangeUrl(Context con) {
		// Reads the resource named efunExchagePayUrl as spelled here, so a resource named
		// differently would not be found.
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunExchagePayUrl"));
	}
	/**
	 * Reads efunOtherPayUrl, the third of the payment URLs alongside the Google Pay and exchange
	 * ones.
	 */
	public static String getOtherUrl(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunOtherPayUrl"));
	}


	/**
	 * The three Google error getters return display texts from efunErrorIAB, efunErrorBuy and
	 * efunErrorStore.
	 */
	public static String getGoogleServiceError(Context con){
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunErrorIAB"));
	}
	public static String getGoogleBuyError(Context con){
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunErrorBuy"));
	}
	public static String getGoogleStoreError(Context con){
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunErrorStore"));
	}

	/**
	 * Reads the Appang_secretkey resource, whose name differs from the efun prefix used by the
	 * others.
	 */
	public static String getAppangSecretKey(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "Appang_secretkey"));
	}

	/**
	 * Reads the cancel text from efun_cannel.
	 */
	public static String getFBLoginCancle(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efun_cannel"));
	}

	public static String getGWUrl(Context con) {
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efunGWPayURL"));
	}

	public static String getRegistError(Context con) {
		// Reads the registration error text from efun_register_username_wrongful.
		return con.getResources().getString(EfunResourceUtil.findStringIdByName(con, "efun_register_username_wrongful"));
	}
}
