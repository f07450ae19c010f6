/*
 * Drives the EfunPlatform singleton's account calls under Robolectric and checks their visible
 * effects. These are the LoginParameters handed to callbacks, the user that
 * EfunRestarGameCallback.getUser reads back, the latest toast, and log lines under fixed tags.
 * Logins go through the login helper, which demands a single callback with code 1000. Calls passed
 * on to other services are checked only by exact log lines under efunManager, efunAds,
 * efunTracking, efunInvite and glink.
 */
package com.talnora.tc.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EfunPlatformAccountTest {

	/**
	 * A new activity is built for each test instance. pl is a singleton, yet hasUserOnlyAfterLogin
	 * expects no user at its start, so the saved user must not carry over between tests.
	 */
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	private final EfunPlatform pl = EfunPlatform.getInstance();

	/**
	 * Runs a normal login, or changeAccount when change is true, and collects what the callback
	 * gets. The callback must already have run once, with code 1000, when the call returns, and
	 * the latest toast must show its message.
	 */
	private LoginParameters login(boolean change) {
		List<LoginParameters> got = new ArrayList<LoginParameters>();
		if (change)
			pl.changeAccount(act, got::add);
		else
			pl.egEfunLogin(act, got::add);
		assertEquals(1, got.size());
		assertEquals("1000", got.get(0).getCode());
		assertEquals(got.get(0).getMessage(), ShadowToast.getTextOfLatestToast());
		return got.get(0);
	}

	/**
	 * Messages logged so far under tag, in order. Lines from earlier calls in the same test stay
	 * in the list, so expected lists grow as a test goes on.
	 */
	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			msgs.add(item.msg);
		return msgs;
	}

	@Test
	public void firstLoginRegistersAndSavesTheSecondKeepsIt() {
		LoginParameters first = login(false);
		assertEquals(first.getUserId(), EfunRestarGameCallback.getUser(act).getUserId());
		assertEquals(first.getSign(), EfunRestarGameCallback.getUser(act).getSign());
		// A first login of a new account logs one registration event. The second login must leave
		// that count at one and give back the same user id.
		assertEquals(List.of("event=registration value="), logs("efunTracking"));
		assertEquals(first.getUserId(), login(false).getUserId());
		assertEquals(1, logs("efunTracking").size());
	}

	@Test
	public void hasUserOnlyAfterLogin() {
		assertFalse(pl.efunHasUser(act));
		login(false);
		assertTrue(pl.efunHasUser(act));
	}

	@Test
	public void changeAccountSignsInANewAccount() {
		Long old = login(false).getUserId();
		Long now = login(true).getUserId();
		assertNotEquals(old, now);
		assertEquals(now, EfunRestarGameCallback.getUser(act).getUserId());
	}

	@Test
	public void userCenterGetsRoleIdRoleNameServerCodeVipLevel() {
		// As the expected line shows, s1 comes out as serverCode, v3 as vipLel, r7 as roleId and
		// Hero as roleName; the null and u1 arguments do not appear.
		pl.efunUserCenter(act, null, "s1", "u1", "v3", "r7", "Hero");
		assertEquals(List.of("efunUserCenter roleId=r7 roleName=Hero serverCode=s1 vipLel=v3"),
				logs("efunManager"));
	}

	@Test
	public void passThroughsReachTheirServices() {
		pl.efunKakaoShareWidthDownload(act, "msg", "http://img/a.png", "get");
		assertEquals(List.of("efunKakaoShareWidthDownload message=msg imgURL=http://img/a.png downloadText=get"),
				logs("efunManager"));
		pl.efunAds(act);
		assertEquals(List.of("initEfunAdsS2S " + act.getClass().getName()), logs("efunAds"));
		pl.addGameTrackingEvent(act);
		pl.createdRole(act);
		assertEquals(List.of("event=newRole_finishguide value=", "event=newRole_createdRole value="),
				logs("efunTracking"));
		pl.efunFbShare(act, "u1", "r7", "Hero", "s1");
		// The test does not pass the locale ko_KR or the gameCode efun022; the platform adds them.
		assertEquals(List.of("startFbInvite userId=u1 locale=ko_KR roleId=r7 roleName=Hero serverCode=s1 gameCode=efun022"),
				logs("efunInvite"));
	}

	@Test
	public void cafeStartHomeInitsWithSettingsThenOpensHome() {
		// The order is checked as well as the values: init comes first with the cafe settings, the
		// role id r7 is synced as the cafe user, and startHome comes last and logs that id.
		pl.EfunCafeStartHome(act, "r7");
		assertEquals(List.of("init clientId=efun-cafe-client clientSecret=efun-cafe-secret cafeId=28290504",
				"syncGameUserId r7", "setUseVideoRecord true", "setOnRecordFinishListener true",
				"setOnWidgetScreenshotClickListener true", "startHome userId=r7"), logs("glink"));
	}
}
