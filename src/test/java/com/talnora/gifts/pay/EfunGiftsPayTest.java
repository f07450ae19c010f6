/*
 * Tests the gift and pay flows end to end under Robolectric, with this class as every listener:
 * each callback appends a short word to got, and the tests compare got with the expected order.
 * Gift requests go to a LocalServer over TLS on port 443, which answers the induce path and the
 * image paths. Helpers walk the view tree of the opened EfunGiftsActivity to read texts, click
 * buttons by label and find buy buttons by their tag. settle waits for a condition, then for the
 * request thread flag to drop, and then calls setThreadStop.
 */
package com.talnora.gifts.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.LocalServer;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.gifts.pay.activity.EfunGiftsActivity;
import com.talnora.gifts.pay.bean.EfunGiftMessageBean;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunNetworkCallback;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.google.BillingActivity;
import com.talnora.web.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EfunGiftsPayTest implements EfunReportListener, EfunPayDialogCallback,
		EfunNetworkCallback, EfunGiftPaymentCallback {

	/**
	 * Every callback below appends here, so the list records both which callbacks fired and in
	 * what order.
	 */
	private final List<String> got = new ArrayList<String>();
	/**
	 * A set-up host activity for each test; the SDK starts its activities from it, and
	 * shadowOf(game) reads them back.
	 */
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void googlePayShowsDialogThenBillsThroughTheStore() {
		String sku = BillingActivity.EFUN_PAY_08;
		EfunPlatform.getInstance().efunGooglePay(game, "u", "c", "s", "7", "r", sku, this);
		// efunGooglePay opens the pay confirmation in EfunGiftsActivity first; nothing is billed
		// yet.
		EfunGiftsActivity dialog = open(shadowOf(game).getNextStartedActivity());
		assertTrue(text(dialog, "6,600원") && text(dialog, "은빛휘장"));
		ImageView item = (ImageView) views(dialog).stream().filter(v -> v instanceof ImageView).findFirst().get();
		assertEquals(R.drawable.efun_kr_pay_mc_pt, shadowOf(item.getDrawable()).getCreatedFromResId());

		// OK finishes the dialog and starts BillingActivity from the game, with the call's
		// arguments as string extras.
		click(dialog, "OK");
		assertTrue(dialog.isFinishing());
		Intent bill = shadowOf(game).getNextStartedActivity();
		assertEquals(BillingActivity.class.getName(), bill.getComponent().getClassName());
		String extras = "";
		for (String key : "userId creditId serverCode remark roleId level skuPayId paystore".split(" "))
			extras += bill.getStringExtra(key) + ",";
		// Traced mapping of the arguments u, c, s, 7, r: userId u, creditId c, serverCode s,
		// remark r, roleId c again, level 7, then the sku and paystore google.
		assertEquals("u,c,s,r,c,7," + sku + ",google,", extras);

		// With no paid answer set, the billing run finishes and logs the store product it buys
		// together with the main and spare pay urls.
		assertTrue(Robolectric.buildActivity(BillingActivity.class, bill).setup().get().isFinishing());
		assertEquals("purchase kr.lthz.5usd.mc at http://localhost:18765/pay/ / http://localhost:18765/pay-spare/",
				ShadowLog.getLogsForTag("efunPay").get(0).msg);
		// The next billing run reports a paid order with E1 and O1; the finally resets this so
		// later runs start unpaid.
		BaseBillActivity.setPaidAnswer("E1", "O1");
		try {
			Robolectric.buildActivity(BillingActivity.class, bill).setup();
		} finally {
			BaseBillActivity.setPaidAnswer(null, null);
		}
		// The unpaid run reported efunError, and the paid run called efunWallet with E1, O1 and
		// six nulls.
		assertEquals("[error, E1,O1,null,null,null,null,null,null]", got.toString());

		EfunPlatform.getInstance().efunGooglePay(game, "u", "c", "s", "7", "r", BillingActivity.EFUN_PAY_01, this);
		// Cancel on the dialog reports efunError too, as the third entry.
		click(open(shadowOf(game).getNextStartedActivity()), "Cancel");
		assertEquals("error", got.get(2));
		// An unknown sku, an empty one and null open no dialog and call no callback, so got stays
		// at three entries.
		for (String none : new String[] { "kr.lthz.2usd", "", null })
			EfunPlatform.getInstance().efunGooglePay(game, "u", "c", "s", "7", "r", none, this);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(3, got.size());
	}

	@Test
	public void eachPurchaseReachesTheLatestPayCallOnce() {
		BaseBillActivity.setPaidAnswer("E1", "O1");
		try {
			// Four pay calls in turn: OK, Cancel, an unknown sku that opens no dialog, and OK
			// again; billing runs only when a BillingActivity was started.
			for (String answer : new String[] { "OK", "Cancel", null, "OK" }) {
				String sku = answer == null ? "kr.lthz.2usd" : BillingActivity.EFUN_PAY_08;
				EfunPlatform.getInstance().efunGooglePay(game, "u", "c", "s", "7", "r", sku, this);
				if (answer != null)
					click(open(shadowOf(game).getNextStartedActivity()), answer);
				Intent bill = shadowOf(game).getNextStartedActivity();
				if (bill != null)
					Robolectric.buildActivity(BillingActivity.class, bill).setup();
			}
		} finally {
			BaseBillActivity.setPaidAnswer(null, null);
		}
		// Each OK round reaches efunWallet once, the Cancel gives the one error between them, and
		// the unknown sku adds nothing.
		assertEquals("[E1,O1,null,null,null,null,null,null, error, E1,O1,null,null,null,null,null,null]", got.toString());
	}

	@Test
	public void payDialogAnswersOkBackAndOutsideTap() {
		EfunGiftsActivity dialog = payDialog(R.drawable.efun_kr_pay_50);
		click(dialog, "OK");
		dialog = payDialog(R.drawable.efun_kr_pay_50);
		// Back counts as a cancel and finishes the dialog.
		dialog.onBackPressed();
		assertTrue(dialog.isFinishing());
		((ViewGroup) payDialog(R.drawable.efun_kr_pay_50).findViewById(android.R.id.content)).getChildAt(0).performClick();
		// A resId of 0 gives a dialog that is already finishing after setup and calls no listener,
		// so got ends with the three answers.
		assertTrue(payDialog(0).isFinishing());
		assertEquals("[ok, cancel, cancel]", got.toString());
	}

	@Test
	public void giftPagesOpenFromThePayServer() throws Exception {
		// Logs in first, so that a user id exists for the induce request to carry.
		EfunPlatform.getInstance().egEfunLogin(game, null);
		String url = "https://pay.vendor.example/";
		try (LocalServer server = LocalServer.https(443)) {
			// Two offers come back: a level offer with product L1, then a VIP offer with products
			// V1 to V3, each with its own image path.
			server.answer("/l.png", Files.readAllBytes(Paths.get("src/main/res/drawable/efun_kr_kefu.png")))
					.answer("/v.png", Files.readAllBytes(Paths.get("src/main/res/drawable/efun_kr_pay_50.png")))
					.answer("/configCard_getPayInduce.shtml", "{\"code\":\"0000\",\"data\":["
							+ "{\"productId1\":\"L1\",\"induceImage\":\"" + url + "l.png\",\"induceLevel\":30,\"showTime\":0,\"showType\":0},"
							+ "{\"productId1\":\"V1\",\"productId2\":\"V2\",\"productId3\":\"V3\",\"induceImage\":\"" + url
							+ "v.png\",\"induceLevel\":30,\"showTime\":24,\"showType\":0}]}");
			// The request must carry the user id, flag googleplay, the package name and
			// efunLevel=30, and the listeners report before and after around it.
			EfunGiftsEntrence.getEntrence().setPayGifts(game, EfunGiftsEntrence.PAYSTORE_G, "30", this, this);
			settle(() -> shadowOf(game).peekNextStartedActivity() != null);
			assertTrue(server.requests.get(0).contains("userId=" + EfunRestarGameCallback.getUser(game).getUserId()
					+ "&flag=googleplay&packageName=com.talnora.web.ads"));
			assertTrue(server.requests.get(0).contains("&efunLevel=30&"));
			EfunGiftsActivity gifts = open(shadowOf(game).getNextStartedActivity());

			// The level page shows first; its one buy button appears once the image has
			// downloaded, and that image decodes 320 pixels wide.
			LocalServer.idleUntil(() -> buttons(gifts).size() == 1);
			assertEquals(320, picture(gifts));
			buttons(gifts).get(0).performClick();
			// Closing the level page moves on to the VIP page, which has three buttons and a 96
			// pixel wide picture.
			close(gifts).performClick();
			LocalServer.idleUntil(() -> buttons(gifts).size() == 3);
			assertEquals(96, picture(gifts));
			// Each buy reports its product id to onSuccess, in button order V1, V2, V3.
			for (Button buy : buttons(gifts))
				buy.performClick();
			close(gifts).performClick();
			// Closing the last page raises an alert; its neutral button, after the looper runs,
			// lets the activity finish.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(gifts.getMainLooper()).idle();
			assertTrue(gifts.isFinishing());
			assertEquals("[before, after, L1, V1, V2, V3]", got.toString());
		}
	}

	@Test
	public void giftImageFailingLateMovesOnOnTheUiThread() throws Exception {
		List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception that escapes a thread lands in thrown, and the final assertion demands
		// none.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		EfunPlatform.getInstance().egEfunLogin(game, null);
		try (LocalServer server = LocalServer.https(443)) {
			server.answer("/configCard_getPayInduce.shtml", "{\"code\":\"0000\",\"data\":[{\"productId1\":\"V1\","
					+ "\"productId2\":\"V2\",\"productId3\":\"V3\",\"induceImage\":\"https://pay.vendor.example/late.png\","
					+ "\"induceLevel\":30,\"showTime\":0,\"showType\":0}]}");
			EfunGiftsEntrence.getEntrence().setPayGifts(game, EfunGiftsEntrence.PAYSTORE_G, "30", this, this);
			settle(() -> shadowOf(game).peekNextStartedActivity() != null);
			// Holding the gate keeps the image request waiting until the page is open; late.png
			// has no answer, so it then fails with a 404.
			server.gate = new CountDownLatch(1);
			EfunGiftsActivity gifts = open(shadowOf(game).getNextStartedActivity());
			server.gate.countDown();
			// The failed download must move the page on until the activity finishes, driven from
			// the main looper.
			LocalServer.idleUntil(gifts::isFinishing);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void leavingGiftPagesEarlyKeepsTheNextPage() throws Exception {
		// With the store cleared and only a billing callback set, a billing-type EfunGiftsActivity
		// still opens and finishes on Back.
		EfunPersistence.getInstances().clear();
		EfunPersistence.getInstances().setCallbackToMap(EfunPersistence.MAPKEY_BILLING, this);
		EfunGiftsActivity empty = open(new Intent(game, EfunGiftsActivity.class).putExtra(EfunGiftsActivity.TYPE_KEY,
				EfunGiftsActivity.TYPE_BILLING));
		empty.onBackPressed();
		assertTrue(empty.isFinishing());

		EfunPlatform.getInstance().egEfunLogin(game, null);
		String level = "{\"productId1\":\"L1\",\"induceImage\":\"https://pay.vendor.example/%s.png\",\"induceLevel\":30,"
				+ "\"showTime\":0,\"showType\":0}";
		// The VIP offer is the level offer with its one product replaced by three.
		String vip = level.replace("\"L1\"", "\"V1\",\"productId2\":\"V2\",\"productId3\":\"V3\"");
		try (LocalServer server = LocalServer.https(443)) {
			server.answer("/p.png", Files.readAllBytes(Paths.get("src/main/res/drawable/efun_kr_kefu.png")));
			// The first page is left before its image comes; its late image, or its late failure,
			// leaves the second page as it is.
			for (String[] pages : new String[][] { { level, "p", vip, "3" }, { vip, "p", level, "1" }, { level, "gone", vip, "3" } }) {
				// Clears the stored gift records, so that each round starts alike.
				game.getSharedPreferences("Efun.gift.db", 0).edit().clear().commit();
				server.answer("/configCard_getPayInduce.shtml", "{\"code\":\"0000\",\"data\":["
						+ String.format(pages[0], pages[1]) + "," + String.format(pages[2], "p") + "]}");
				EfunGiftsEntrence.getEntrence().setPayGifts(game, EfunGiftsEntrence.PAYSTORE_G, "30", this, this);
				settle(() -> shadowOf(game).peekNextStartedActivity() != null);
				server.gate = new CountDownLatch(1);
				// The two image downloads are to be the next two requests.
				int images = server.requests.size() + 2;
				EfunGiftsActivity gifts = open(shadowOf(game).getNextStartedActivity());
				// Back is pressed on the first page before the gate opens, so its image, or its
				// 404 for gone.png, only comes after that page has been left.
				gifts.onBackPressed();
				server.gate.countDown();
				// Waits until both images have been requested and no EfunLoadImageThread is
				// running any more, so that every late result has been handled.
				LocalServer.idleUntil(() -> server.requests.size() == images && Thread.getAllStackTraces().keySet().stream()
						.noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("EfunLoadImageThread")));
				shadowOf(gifts.getMainLooper()).idle();
				// The activity stays open on the second page, with the 3 or 1 buttons that the row
				// expects.
				assertFalse(gifts.isFinishing());
				assertEquals(Integer.parseInt(pages[3]), buttons(gifts).size());
			}
		}
	}

	@Test
	public void badGiftArgumentsAndAnswersGiveNoPages() throws Exception {
		EfunPlatform.getInstance().egEfunLogin(game, null);
		try (LocalServer server = LocalServer.https(443)) {
			// Store code 3 is neither known store, and "3O" ends in a letter, so these two calls
			// send no request and call no listener.
			EfunGiftsEntrence.getEntrence().setPayGifts(game, 3, "30", this, this);
			EfunGiftsEntrence.getEntrence().setPayGifts(game, EfunGiftsEntrence.PAYSTORE_T, "3O", this, this);
			// A code other than 0000 and an empty data list each give before, then requestError,
			// each with its own text.
			for (String answer : new String[] { "{\"code\":\"1001\"}", "{\"code\":\"0000\",\"data\":[]}" }) {
				server.answer("/configCard_getPayInduce.shtml", answer);
				// Each round must add exactly two entries to got: before and the error.
				int n = got.size() + 2;
				EfunGiftsEntrence.getEntrence().setPayGifts(game, EfunGiftsEntrence.PAYSTORE_T, "30", this, this);
				settle(() -> got.size() == n);
			}
			assertEquals(2, server.requests.size());
			assertEquals("[before, error There is no preferential treatment, before, error No preferential found]",
					got.toString());
			assertNull(shadowOf(game).getNextStartedActivity());
		}
	}

	@Test
	public void giftPageShowsOnceWithinItsInterval() {
		EfunPlatform.getInstance().egEfunLogin(game, null);
		// The first check for a level offer allows it and records the time; the same check right
		// after is refused.
		assertTrue(new EfunGiftMessageBean("L", null, null, "", 24, 0, 1).allowShowGiftMessageBean(game));
		assertFalse(new EfunGiftMessageBean("L", null, null, "", 24, 0, 1).allowShowGiftMessageBean(game));
		// An offer with all three product ids is not held back by the level offer's record.
		assertTrue(new EfunGiftMessageBean("V", "V", "V", "", 24, 0, 1).allowShowGiftMessageBean(game));
		// Overwriting the level record with an old stamp lets the level offer show again.
		game.getSharedPreferences("Efun.gift.db", 0).edit().putString("gift_level_lasttime_"
				+ EfunRestarGameCallback.getUser(game).getUserId(), "2000010100").commit();
		assertTrue(new EfunGiftMessageBean("L", null, null, "", 24, 0, 1).allowShowGiftMessageBean(game));
	}

	private EfunGiftsActivity payDialog(int resId) {
		EfunGiftsEntrence.getEntrence().starPayDialog(game, "1,300원", "50금화", resId, 1, this);
		return open(shadowOf(game).getNextStartedActivity());
	}

	private static EfunGiftsActivity open(Intent intent) {
		assertEquals(EfunGiftsActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, so its views exist before the
		// test reads them.
		return Robolectric.buildActivity(EfunGiftsActivity.class, intent).setup().get();
	}

	/** Waits for the condition, then for the request thread to give back its running flag. */
	private static void settle(java.util.function.BooleanSupplier condition) throws Exception {
		LocalServer.idleUntil(condition);
		LocalServer.idleUntil(() -> !EfunPersistence.getInstances().setThreadIsStart());
		EfunPersistence.getInstances().setThreadStop();
	}

	/**
	 * Breadth-first walk: the list grows while it is scanned, so it ends up holding every view
	 * under the content root, parents before their children.
	 */
	private static List<View> views(Activity activity) {
		List<View> all = new ArrayList<View>();
		all.add(activity.findViewById(android.R.id.content));
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) instanceof ViewGroup)
				for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++)
					all.add(((ViewGroup) all.get(i)).getChildAt(j));
		return all;
	}

	private static boolean text(Activity activity, String text) {
		return views(activity).stream().anyMatch(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	private static void click(Activity activity, String text) {
		views(activity).stream().filter(v -> v instanceof Button && text.equals(((Button) v).getText().toString()))
				.findFirst().get().performClick();
	}

	/**
	 * Buy buttons are the only Buttons with a tag; OK, Cancel and Close have none.
	 */
	private static List<Button> buttons(Activity activity) {
		List<Button> buy = new ArrayList<Button>();
		for (View v : views(activity))
			if (v instanceof Button && v.getTag() != null)
				buy.add((Button) v);
		return buy;
	}

	/**
	 * The close icon is the only ImageView with a click listener; the offer picture has none.
	 */
	private static View close(Activity activity) {
		return views(activity).stream().filter(v -> v instanceof ImageView && v.hasOnClickListeners()).findFirst().get();
	}

	private static int picture(Activity activity) {
		return views(activity).stream().filter(v -> v instanceof ImageView && !v.hasOnClickListeners())
				.mapToInt(v -> ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth()).findFirst().getAsInt();
	}

	/**
	 * String.join writes null as "null", which gives entries like
	 * E1,O1,null,null,null,null,null,null.
	 */
	public void efunWallet(String a, String b, String c, String d, String e, String f, String g, String h) {
		got.add(String.join(",", a, b, c, d, e, f, g, h));
	}

	public void efunError() {
		got.add("error");
	}

	public void onSuccess() {
		got.add("ok");
	}

	public void onCancle() {
		got.add("cancel");
	}

	/**
	 * Records the gift product bought; the onSuccess with no argument records the dialog's OK
	 * instead.
	 */
	public void onSuccess(String productId) {
		got.add(productId);
	}

	public void beforeRequestInUIThread() {
		got.add("before");
	}

	public void afterRequestInUIThread() {
		got.add("after");
	}

	public void requestError(String text) {
		got.add("error " + text);
	}
}
