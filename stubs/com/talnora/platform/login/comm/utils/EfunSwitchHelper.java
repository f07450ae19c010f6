/*
 * Stand-in for the platform's switch service client (the server is not rebuilt here; this client
 * does the real work): asks the platform url of the url set for the switches of the given types,
 * keeps each answer per type in the app's preferences and calls back on the UI thread.
 */
package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;

import org.json.JSONObject;

import java.net.URLEncoder;

public class EfunSwitchHelper {

	private static final String PREFS = "Efun.switch";

	public static void switchInitByTypeNames(final Context context, final String typeNames,
			final OnEfunSwitchCallBack callBack) {
		final Context app = context.getApplicationContext();
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String kept = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(typeNames, null);
				String answer = kept != null ? kept : request(app, typeNames);
				SwitchNoticeBean bean = null;
				try {
					if (answer != null) {
						bean = new SwitchNoticeBean(new JSONObject(answer));
						if (kept == null)
							app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(typeNames, answer).commit();
					}
				} catch (Exception e) {
					Log.i("efun", "switch answer is not JSON: " + answer);
				}
				final SwitchParameters parameters = new SwitchParameters(bean);
				ui.post(new Runnable() {
					@Override
					public void run() {
						callBack.switchCallBack(parameters);
					}
				});
			}
		}).start();
	}

	/** Forgets the kept answers, so the next request asks the platform again. */
	public static void cleanUnifySwitch(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	private static String request(Context context, String typeNames) {
		UrlBean urls = EfunDynamicUrl.getUrlBean(context);
		if (urls == null || urls.getEfunPlatformPreferredUrl() == null)
			return null;
		try {
			return HttpRequest.get(urls.getEfunPlatformPreferredUrl() + "game_switch?typeNames="
					+ URLEncoder.encode(typeNames, "UTF-8") + "&gameCode="
					+ URLEncoder.encode(EfunResourceUtil.findStringByName(context, "efunGameCode"), "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
