/*
 * Picks service URLs for login, platform, payment, Facebook, game, ads and questions from the
 * UrlBean that EfunDynamicUrl gives for a context. Each public getter fetches the bean anew
 * through getUrlBean, returns the named field when the bean exists and the field is not empty per
 * EfunStringUtil.isEmpty, and logs the value at debug level. Otherwise most getters return an
 * empty string, while the two game getters fall back to values from EfunResConfiguration. Callers
 * should check for an empty result and can try the spare URL after the preferred one.
 */
package com.talnora.tc.util;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

public class EfunDynamicHelper {

	/**
	 * Single source of the bean for every getter, so changing where URLs come from only needs this
	 * method.
	 */
	private static UrlBean getUrlBean(Context con) {
		return EfunDynamicUrl.getUrlBean(con);
	}

	// 登录首选的url
	public static String getEfunLoginPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		// Default returned when the bean is null or its field is empty.
		String efunLoginPreferredUrl = "";
		// The null check comes first, so the field getter is never called on a null bean.
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunLoginPreferredUrl())) {
			efunLoginPreferredUrl = urlBean.getEfunLoginPreferredUrl();
			// Logging only runs when a usable value was found.
			EfunLogUtil.logD("getEfunLoginPreferredUrl : "+efunLoginPreferredUrl);
		}		
		return efunLoginPreferredUrl;
	}
	
	// 登录的备用url
	public static String getEfunLoginSpareUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunLoginSpareUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunLoginSpareUrl())) {
			efunLoginSpareUrl = urlBean.getEfunLoginSpareUrl();
			EfunLogUtil.logD("getEfunLoginSpareUrl : "+efunLoginSpareUrl);
		}		
		return efunLoginSpareUrl;
	}
	
	// 平台的首选url
	public static String getEfunPlatformPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunPlatformPreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPlatformPreferredUrl())) {
			efunPlatformPreferredUrl = urlBean.getEfunPlatformPreferredUrl();
			EfunLogUtil.logD("getEfunPlatformPreferredUrl : "+efunPlatformPreferredUrl);
		}		
		return efunPlatformPreferredUrl;
	}
	
	// 购买首选的url
	public static String getEfunPayPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunPayPreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPayPreferredUrl())) {
			efunPayPreferredUrl = urlBean.getEfunPayPreferredUrl();
			EfunLogUtil.logD("getEfunPayPreferredUrl : "+efunPayPreferredUrl);
		}		
		return efunPayPreferredUrl;
	}
	
	// 购买的备用url
	public static String getEfunPaySpareUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunPaySpareUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPaySpareUrl())) {
			efunPaySpareUrl = urlBean.getEfunPaySpareUrl();
			EfunLogUtil.logD("getEfunPaySpareUrl : "+efunPaySpareUrl);
		}		
		return efunPaySpareUrl;
	}

	// facebook的首选url
	public static String getEfunFbPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunFbPreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunFbPreferredUrl())) {
			efunFbPreferredUrl = urlBean.getEfunFbPreferredUrl();
			EfunLogUtil.logD("getEfunFbPreferredUrl : "+efunFbPreferredUrl);
		}		
		return efunFbPreferredUrl;
	}
	
	// facebook的备用url
	public static String getEfunFbSpareUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunFbSpareUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunFbSpareUrl())) {
			efunFbSpareUrl = urlBean.getEfunFbSpareUrl();
			EfunLogUtil.logD("getEfunFbSpareUrl : "+efunFbSpareUrl);
		}		
		return efunFbSpareUrl;
	}
	
	// 游戏的首选url
	public static String getEfunGamePreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunGamePreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunGamePreferredUrl())) {
			efunGamePreferredUrl = urlBean.getEfunGamePreferredUrl();
			EfunLogUtil.logD("getEfunGamePreferredUrl : "+efunGamePreferredUrl);
		}else{
			// Fallback taken both for a null bean and for an empty field.
			efunGamePreferredUrl= EfunResConfiguration.getGamePreferredUrl(con);
		}		
		return efunGamePreferredUrl;
	}
	
	// 游戏的备用url
	public static String getEfunGameSpareUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunGameSpareUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunGameSpareUrl())) {
			efunGameSpareUrl = urlBean.getEfunGameSpareUrl();
			EfunLogUtil.logD("getEfunGameSpareUrl : "+efunGameSpareUrl);
		}else{
			// Same fallback pattern as the preferred game URL, using the spare value from
			// EfunResConfiguration.
			efunGameSpareUrl= EfunResConfiguration.getGameSpareUrl(con);
		}		
		return efunGameSpareUrl;
	}
	
	// ad的首选url
	public static String getEfunAdsPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunAdsPreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunAdsPreferredUrl())) {
			efunAdsPreferredUrl = urlBean.getEfunAdsPreferredUrl();
			// The log label here is AdsPreferredUrl, without the get prefix the other getters log.
			EfunLogUtil.logD("AdsPreferredUrl : "+efunAdsPreferredUrl);
		}		
		return efunAdsPreferredUrl;
	}
	
	// ad的备用url
	public static String getEfunAdsSpareUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunAdsSpareUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunAdsSpareUrl())) {
			efunAdsSpareUrl = urlBean.getEfunAdsSpareUrl();
			EfunLogUtil.logD("getEfunAdsSpareUrl : "+efunAdsSpareUrl);
		}		
		return efunAdsSpareUrl;
	}
	
	// question的首选url
	public static String getEfunQuestionPreferredUrl(Context con) {
		UrlBean urlBean = getUrlBean(con);
		String efunQuestionPreferredUrl = "";
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunQuestionPreferredUrl())) {
			efunQuestionPreferredUrl = urlBean.getEfunQuestionPreferredUrl();
			EfunLogUtil.logD("getEfunQuestionPreferredUrl : "+efunQuestionPreferredUrl);
		}		
		return efunQuestionPreferredUrl;
	}
}
