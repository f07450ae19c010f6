/*
 * Tracks, per user and per popup kind, the hour a gift popup was last shown and whether enough
 * hours have passed to show it again. The constructor builds the key and reads the stored stamp
 * once. allowShow compares that cached stamp with the current hour, and saveNowTime writes the
 * current hour under the same key.
 */
package com.talnora.gifts.pay.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnora.krui.callback.EfunRestarGameCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GiftSharedPreferencesBean {

	public final static int type_vip = 3;
	public final static int type_level = 1;

	private final String key_vip_lasttime = "gift_vip_lasttime";
	private final String key_level_lasttime = "gift_level_lasttime";

	private String key;
	private String lastTime;
	/**
	 * Minimum interval in whole hours; the popup shows only when strictly more hours than this
	 * have passed.
	 */
	private long hour;

	public long getHour() {
		return hour;
	}

	/**
	 * 小时
	 */
	protected void setHour(long hour) {
		this.hour = hour;
	}

	/**
	 * 
	 * @param type
	 *            1是等级 3 是VIP
	 */
	public GiftSharedPreferencesBean(Context context, int type, long hour) {
		String userId = EfunRestarGameCallback.getUser(context).getUserId()
				+ "";
		// Any type other than 3 uses the level key, so each user has separate stamps for VIP and
		// level popups.
		if (type == type_vip) {
			key = key_vip_lasttime + "_" + userId;
		} else {
			key = key_level_lasttime + "_" + userId;
		}

		SharedPreferences sp = context.getSharedPreferences("Efun.gift.db",
				Context.MODE_PRIVATE);

		String time = sp.getString(key, null);
		Log.i("efun", "获取上次存储的时间");
		if (time != null && !"".equals(time)) {
			Log.i("efun", "上次打开的时间为" + time);
			lastTime = time;
		} else {
			lastTime = null;
			Log.i("efun", "没有存储上次打开的时间");
		}
		setHour(hour);
	}

	/**
	 * 存储当前请求的时间
	 */
	public void saveNowTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences("Efun.gift.db",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		String time = getNowTime();
		Log.i("efun", "存储当前时间" + time);
		ed.putString(key, time);
		ed.commit();
	}

	public boolean allowShow(Context context) {
		boolean isShow = true;

		String nowTime = getNowTime();
		Log.i("efun", "上次存储的时间:" + lastTime + "\n当前开启的时间:" + nowTime
				+ "\n开启间隔的时长" + hour + "小时");

		if (lastTime == null || "".equals(lastTime)) {
			Log.i("efun", "上次没有存储时间,因此默认打开该功能");
		} else {
			// With hour 24, a stamp 30 hours old gives 30 and shows; exactly 24 does not.
			long diff = hourSubtract(lastTime, nowTime);
			// A negative value comes from a parse failure (-1) or from a stored stamp later than
			// the current one.
			if (diff < 0) {
				Log.i("efun", "时间差比较出现异常，不显示该功能");
				isShow = false;
			} else if (diff > hour) {
				isShow = true;
			} else {
				isShow = false;
			}
		}
		return isShow;
	}

	private String getNowTime() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Builds a yyyyMMddHH stamp, zero-padding month, day and hour so that month 3 becomes
		// '03'; minutes are dropped, so differences are whole hours.
		return String.valueOf(year) + (month < 10 ? "0" + month : month)
				+ (day < 10 ? "0" + day : day)
				+ (hour < 10 ? "0" + hour : hour);
	}

	/**
	 * 前后两个日期相减
	 * 
	 * @return 小时
	 */
	private long hourSubtract(String oldTime, String newTime) {
		long hours = 0;
		DateFormat df = new SimpleDateFormat("yyyyMMddHH");
		try {
			Date date1 = df.parse(oldTime);
			Date date2 = df.parse(newTime);
			long diff = date2.getTime() - date1.getTime();
			// When the interval is 0 the result is forced to 0, so allowShow's 0 > 0 test fails
			// once a stamp exists.
			hours = hour != 0 ? diff / 1000 / 60 / 60 : 0;
		} catch (Exception e) {
			hours = -1;
		}
		return hours;
	}
}
