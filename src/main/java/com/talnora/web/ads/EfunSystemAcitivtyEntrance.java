package com.talnora.web.ads;

import android.app.Activity;

import com.talnora.core.db.EfunDatabase;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the notice wall for an account, with the checkbox text of the language that the player
 * picked (EFUN_SDK_LANGUAGE in Efun.db).
 */
public class EfunSystemAcitivtyEntrance {

	private static final EfunSystemAcitivtyEntrance instance = new EfunSystemAcitivtyEntrance();
	private Map<String, String> languageChoice = new HashMap<String, String>();

	public static EfunSystemAcitivtyEntrance getInstance() {
		return instance;
	}

	/** @param languageChoice the checkbox text for each language */
	public void setLanguageChoice(Activity act, Map<String, String> languageChoice) {
		this.languageChoice = languageChoice;
	}

	public void efunOpenAdsWall(Activity act, boolean isShow, EfunAdsWeb.CloseCallBack callBack,
			String uid, String timestamp, String sign) {
		KRADSWebView.getParams(act);
		KRADSWebView.sharedata.edit().putBoolean("isSystemNotice", isShow).commit();
		EfunOpenWeb.ininUrlBean(act, uid, timestamp, sign);
		String language = EfunDatabase.getSimpleInfo(act, "Efun.db", "EFUN_SDK_LANGUAGE");
		String text = language == null ? null : languageChoice.get(language);
		new EfunOpenWeb().efunStartNoticeWall(act, callBack, text == null ? "" : text);
	}
}
