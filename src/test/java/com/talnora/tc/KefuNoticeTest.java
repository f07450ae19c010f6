/*
 * Checks two screens under Robolectric. EfunKefu, started with a url extra, must load that url in
 * its WebView, show a background bitmap with the display's aspect ratio, and finish when its close
 * image is tapped. NoticeView, after initAll, must give its two buttons and its info view layout
 * params worked out from the display size. The first test finds views by walking the tree with
 * collect; the second looks them up by name through getMap.
 */
package com.talnora.tc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.tc.kefu.EfunKefu;
import com.talnora.tc.notice.NoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KefuNoticeTest {

	/**
	 * Depth-first, parent before children, appends v and every descendant to out. This lets the
	 * test pick views by type and drawable rather than by id.
	 */
	private static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void kefuLoadsUrlOverCroppedBackgroundAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EfunKefu.class).putExtra("url", "http://localhost/kefu");
		EfunKefu kefu = Robolectric.buildActivity(EfunKefu.class, intent).setup().get();
		List<View> views = new ArrayList<>();
		collect(kefu.findViewById(android.R.id.content), views);
		// Resource id of the efun_pay_close drawable. An ImageView whose drawable was created from
		// this id is taken as the close button; any other ImageView is taken as the background,
		// and the last one found wins.
		int closeId = kefu.getResources().getIdentifier("efun_pay_close", "drawable", kefu.getPackageName());
		Display d = kefu.getWindowManager().getDefaultDisplay();
		WebView web = null;
		ImageView close = null, bg = null;
		for (View v : views) {
			if (v instanceof WebView)
				web = (WebView) v;
			else if (v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == closeId)
				close = (ImageView) v;
			else if (v instanceof ImageView)
				bg = (ImageView) v;
		}
		assertEquals("http://localhost/kefu", shadowOf(web).getLastLoadedUrl());
		Bitmap b = ((BitmapDrawable) bg.getDrawable()).getBitmap();
		// Cross-multiplied aspect check, so no division or rounding is needed: a 480x800 display
		// and a 300x500 bitmap give 300*800 - 500*480 = 0. The allowed error is less than the
		// display's longer side.
		assertTrue(Math.abs(b.getWidth() * d.getHeight() - b.getHeight() * d.getWidth()) < Math.max(d.getWidth(), d.getHeight()));
		close.performClick();
		// Tapping close must make the activity call finish().
		assertTrue(kefu.isFinishing());
	}

	/**
	 * Compares width, height and left and top margin in one array, so a failure shows all four
	 * values. It throws ClassCastException if the view's params are not RelativeLayout params.
	 */
	private static void place(View v, int w, int h, int left, int top) {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
		assertArrayEquals(new int[] {w, h, left, top}, new int[] {p.width, p.height, p.leftMargin, p.topMargin});
	}

	@Test
	public void noticeViewPlacesItsViewsForTheScreen() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		NoticeView notice = new NoticeView(act);
		notice.initAll();
		Map<String, View> map = notice.getMap();
		Display d = act.getWindowManager().getDefaultDisplay();
		// bc is the side of the centred square box: 0.625 of the screen height. With a 1280x720
		// display, bc is 450, its left edge is (1280-450)/2 = 415 and its top edge is (720-450)/2
		// = 135.
		int sw = d.getWidth(), sh = d.getHeight(), bc = (int) (sh * 0.625f);
		// Same example: bw = (int) 173.57 = 173, bh = (int) (173*49/135f) = 62, and the button
		// row's top is (int) (135 + 334.29) = 469.
		int bw = (int) (0.3857143f * bc), bh = (int) (bw * 49 / 135f), top = (int) ((sh - bc) / 2 + bc * 0.74285716f);
		// The ok button sits 9% of the box width in from its left edge and the cancel button 53%,
		// on the same row: 415 + 40.5 gives 455 and 415 + 238.5 gives 653.
		place(map.get("charge_ok"), bw, bh, (int) ((sw - bc) / 2 + bc * 0.09f), top);
		place(map.get("charge_cancle"), bw, bh, (int) ((sw - bc) / 2 + bc * 0.53f), top);
		// tw = (int) (450*400/466f) = 386 and the height is (int) (386*0.4333) = 167. bc * 66 /
		// 466 is integer division before /2f (29700/466 = 63), so left = 31.5 + 415 = 446 and top
		// = 102.86 + 135, giving 237. The values must match to the pixel.
		int tw = (int) (bc * 400 / 466f);
		place(map.get("notice_info"), tw, (int) (tw * 0.43333334f), (int) (bc * 66 / 466 / 2f + (sw - bc) / 2f),
				(int) (bc * 0.22857143f + (sh - bc) / 2f));
	}
}
