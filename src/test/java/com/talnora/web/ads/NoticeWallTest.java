/*
 * Tests the ads wall against a LocalServer that answers the game-switch path on the platform port.
 * MainActivity's buttons and EfunPlatform.efunOpenAdsWall must either start KRADSWebView with the
 * pay and sns pages (or the game url as noticeUrl) or run the closed callback. The helpers main,
 * screen, open and started build the activities and wait for one of those two outcomes. closed
 * counts callback runs within one test. page and parts compare urls as sets of pieces, so query
 * order does not matter.
 */
package com.talnora.web.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.talnora.LocalServer;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.web.ads.view.KRADSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NoticeWallTest {

	private static final String PATH = "/platform/game_switch";
	private static final String GAME = "http://g.example/notice";
	/**
	 * A successful switch answer with all three urls. payUrl and snsUrl carry queries of their own
	 * that the wall pages must not keep, as the expected pages show.
	 */
	private static final String OK = "{\"code\":\"1000\",\"gameUrl\":\"" + GAME
			+ "\",\"payUrl\":\"http://p.example/pay?a=1\",\"snsUrl\":\"http://s.example/sns?b=2&c=3\"}";
	/**
	 * Incremented by the callback passed in open. It starts at 0 in each test because JUnit makes
	 * a new instance per test method.
	 */
	private int closed;

	@Test
	public void demoButtonsOpenTheWallWithTheSwitchPages() throws Exception {
		try (LocalServer server = LocalServer.http(LocalServer.PLATFORM_PORT).answer(PATH, OK)) {
			Activity act = main();
			act.findViewById(R.id.btn_ads_wall).performClick();
			Intent wall = started(act);
			assertEquals(KRADSWebView.class.getName(), wall.getComponent().getClassName());
			List<String> urls = wall.getStringArrayListExtra("URLLIST");
			assertEquals(2, urls.size());
			// With no signed-in user the account fields are empty, so each page ends in
			// userid=&timestamp=&sign=&gamecode=sgyx.
			assertEquals(page("http://p.example/pay", "", "", ""), parts(urls.get(0)));
			assertEquals(page("http://s.example/sns", "", "", ""), parts(urls.get(1)));
			// The first request the server saw must be the switch query with typeNames=notice and
			// the game code.
			assertEquals(PATH + "?typeNames=notice&gameCode=sgyx", server.requests.get(0));

			act.findViewById(R.id.btn_system_notice).performClick();
			wall = started(act);
			assertEquals(GAME, wall.getStringExtra("noticeUrl"));
			// The notice screen built from that intent must load the game url into its WebView.
			assertEquals(GAME, shadowOf(find(screen(wall), WebView.class)).getLastLoadedUrl());
		}
	}

	@Test
	public void wallWithoutPagesCallsWebViewClosed() throws Exception {
		try (LocalServer server = LocalServer.http(LocalServer.PLATFORM_PORT)) {
			// With no route answered nothing is started and closed runs once.
			assertNull(open(main(), false));
			assertEquals(1, closed);
			// A code other than 1000 also gives no wall, even with a payUrl present.
			server.answer(PATH, "{\"code\":\"1001\",\"payUrl\":\"http://p.example/pay\"}");
			assertNull(open(main(), false));
			assertEquals(2, closed);
			server.answer(PATH, "{\"code\":\"1000\",\"payUrl\":\"http://p.example/pay\"}");
			// With notice true, a 1000 answer that has only payUrl still gives no wall; the notice
			// page needs gameUrl.
			assertNull(open(main(), true));
			assertEquals(3, closed);
		}
	}

	@Test
	public void closingTheWallCallsWebViewClosed() throws Exception {
		try (LocalServer server = LocalServer.http(LocalServer.PLATFORM_PORT).answer(PATH, OK)) {
			Activity screen = screen(open(main(), false));
			CheckBox box = find(screen, CheckBox.class);
			// Without a picked language the checkbox stays hidden. The view at index 1 in its
			// parent is then clicked as the close control, so this depends on the layout's child
			// order.
			assertEquals(View.GONE, box.getVisibility());
			((ViewGroup) box.getParent()).getChildAt(1).performClick();
			assertTrue(screen.isFinishing());
			assertEquals(1, closed);

			screen = screen(open(main(), false));
			// The back press is the second way out and must also run the callback, which brings
			// the count to 2.
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals(2, closed);
		}
	}

	@Test
	public void pickedLanguageLabelsTheCheckboxThatShutsTheWallForTheDay() throws Exception {
		try (LocalServer server = LocalServer.http(LocalServer.PLATFORM_PORT).answer(PATH, OK)) {
			Activity act = main();
			((Spinner) act.findViewById(R.id.spinner_language)).setSelection(2);
			// Runs the posted spinner selection so the language is saved before the wall opens.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("你选择的语种是:aa", ShadowToast.getTextOfLatestToast());
			act.findViewById(R.id.btn_ads_wall).performClick();
			Intent wall = started(act);
			// The label follows the picked language aa. The wall intent carries it under the extra
			// chekboxText.
			assertEquals("AAAAAAAAAAAAA", wall.getStringExtra("chekboxText"));

			Activity screen = screen(wall);
			CheckBox box = find(screen, CheckBox.class);
			assertEquals("AAAAAAAAAAAAA", box.getText().toString());
			assertEquals(View.VISIBLE, box.getVisibility());
			// Checking the box and leaving shuts the wall for the day. The next open then starts
			// nothing and only runs the callback.
			box.performClick();
			screen.onBackPressed();
			assertNull(open(main(), false));
			assertEquals(1, closed);
		}
	}

	@Test
	public void platformWallCarriesTheSignedInAccount() throws Exception {
		try (LocalServer server = LocalServer.http(LocalServer.PLATFORM_PORT).answer(PATH, OK)) {
			Activity act = main();
			LoginParameters[] user = new LoginParameters[1];
			// The login callback has already run when egEfunLogin returns (as the account tests
			// require), so user[0] is set before the wall opens.
			EfunPlatform.getInstance().egEfunLogin(act, p -> user[0] = p);
			List<String> urls = open(act, false).getStringArrayListExtra("URLLIST");
			// Only the sns page, at index 1, is checked for the signed-in account's userid,
			// timestamp and sign.
			assertEquals(page("http://s.example/sns", user[0].getUserId(), user[0].getTimestamp(),
					user[0].getSign()), parts(urls.get(1)));
		}
	}

	private static Activity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Activity screen(Intent wall) {
		return Robolectric.buildActivity(KRADSWebView.class, wall).setup().get();
	}

	/**
	 * Opens the wall directly. notice true asks for the game page instead of the pay and sns list.
	 * Returns the started intent, or null when the callback ran instead.
	 */
	private Intent open(Activity act, boolean notice) throws Exception {
		EfunPlatform.getInstance().efunOpenAdsWall(act, notice, () -> closed++);
		return started(act);
	}

	/**
	 * The wall opens only after the switch answer comes back, so this waits through
	 * LocalServer.idleUntil until closed rises above its value at entry or act has a started
	 * activity pending. It then takes that intent, which is null when closed ran.
	 */
	private Intent started(Activity act) throws Exception {
		int before = closed;
		LocalServer.idleUntil(() -> closed > before || shadowOf(act).peekNextStartedActivity() != null);
		return shadowOf(act).getNextStartedActivity();
	}

	private static Set<String> page(String base, Object userid, Object timestamp, String sign) {
		return parts(base + "?userid=" + userid + "&timestamp=" + timestamp + "&sign=" + sign + "&gamecode=sgyx");
	}

	private static Set<String> parts(String url) {
		return new HashSet<String>(Arrays.asList(url.split("[?&]")));
	}

	private static <T> T find(Activity act, Class<T> type) {
		return find(act.getWindow().getDecorView(), type);
	}

	/**
	 * Depth-first search that tests a node before its children and returns the first view of the
	 * type, or null when there is none.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
