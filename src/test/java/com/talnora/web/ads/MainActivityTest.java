/*
 * Starts MainActivity under Robolectric and checks its screen: two buttons and a language spinner
 * with three entries. Choosing a language must save its code under EFUN_SDK_LANGUAGE in the
 * Efun.db preferences and show a toast naming it.
 */
package com.talnora.web.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;

import com.talnora.core.db.EfunDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensWithTwoButtonsAndTheLanguageSpinner() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.btn_ads_wall) instanceof Button);
		assertTrue(activity.findViewById(R.id.btn_system_notice) instanceof Button);
		Spinner spinner = activity.findViewById(R.id.spinner_language);
		assertEquals(3, spinner.getCount());
	}

	@Test
	public void pickedLanguageIsSavedInEfunDb() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Spinner spinner = activity.findViewById(R.id.spinner_language);
		// The spinner's selection callback is posted, not run at once. Idling the main looper runs
		// it before the checks.
		spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("aa", EfunDatabase.getSimpleInfo(activity, "Efun.db", "EFUN_SDK_LANGUAGE"));
		assertEquals("你选择的语种是:aa", ShadowToast.getTextOfLatestToast());
	}
}
