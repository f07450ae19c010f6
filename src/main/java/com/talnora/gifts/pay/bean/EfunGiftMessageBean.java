/*
 * Holds one gift popup's billing ids, image location, display interval and screen/level values,
 * and decides whether the popup may show now. getType picks the level or VIP kind from which ids
 * are filled in. allowShowGiftMessageBean passes that kind and dismissTime to a
 * GiftSharedPreferencesBean built on first use, which checks the last stored hour.
 */
package com.talnora.gifts.pay.bean;

import android.content.Context;

public class EfunGiftMessageBean {
	public final static int TYPE_LEVEL = 1;
	public final static int TYPE_VIP = 3;

	// 计费id
	private String projectId1;
	private String projectId2;
	private String projectId3;
	private String url;
	// 弹窗时间
	private long dismissTime;

	private int screen;
	private int level;
	private GiftSharedPreferencesBean bean;

	public EfunGiftMessageBean(String projectId1, String projectId2,
			String projectId3, String url, long dismissTime, int screen,
			int level) {
		super();
		this.projectId1 = projectId1;
		this.projectId2 = projectId2;
		this.projectId3 = projectId3;
		this.url = url;
		this.dismissTime = dismissTime;
		this.screen = screen;
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getProjectId1() {
		return projectId1;
	}

	public void setProjectId1(String projectId1) {
		this.projectId1 = projectId1;
	}

	public String getProjectId2() {
		return projectId2;
	}

	public void setProjectId2(String projectId2) {
		this.projectId2 = projectId2;
	}

	public String getProjectId3() {
		return projectId3;
	}

	public void setProjectId3(String projectId3) {
		this.projectId3 = projectId3;
	}

	public String getPicFile() {
		return url;
	}

	public void setPicFile(String url) {
		this.url = url;
	}

	public long getDismissTime() {
		return dismissTime;
	}

	public void setDismissTime(long dismissTime) {
		this.dismissTime = dismissTime;
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
	}

	/**
	 * Both projectId2 and projectId3 must be non-empty for TYPE_VIP (3); a single null or empty id
	 * gives TYPE_LEVEL (1).
	 */
	public int getType() {
		if (projectId2 == null || projectId3 == null || "".equals(projectId2)
				|| "".equals(projectId3))
			return TYPE_LEVEL;
		else
			return TYPE_VIP;
	}

	/**
	 * 是否允许弹出次弹窗
	 */
	public boolean allowShowGiftMessageBean(Context context) {
		// The preferences bean is built once, so its kind, its interval and the stamp it read from
		// storage stay fixed for this instance; a later saveNowTime does not change what repeated
		// calls compare against.
		if (bean == null)
			bean = new GiftSharedPreferencesBean(context, getType(),
					dismissTime);
		boolean isShow = bean.allowShow(context);
		if (isShow)
			bean.saveNowTime(context);
		return isShow;
	}
}
