/*
 * Checks the configuration readers against the app's string resources under Robolectric. Each
 * AppUiConfiguration getter must return its R.string value. EfunHelper.getStringValue looks a
 * string up by resource name and throws for an unknown name. EfunDynamicHelper must give the
 * expected service urls, or an empty string where none is set.
 */
package com.talnora.tc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;

import com.talnora.web.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void configurationGettersGiveTheirStringResources() {
		// The game code is compared with a literal, fixing the sgyx that other tests expect in
		// query strings (gameCode=sgyx).
		assertEquals("sgyx", AppUiConfiguration.getGameCode(ctx));
		// The other getters are compared with ctx.getString of their resource, so these checks
		// hold whatever the values are. Getter and resource names differ, e.g. getOtherUrl reads
		// efunOtherPayUrl and getFBLoginCancle reads efun_cannel.
		assertEquals(ctx.getString(R.string.efunAppKey), AppUiConfiguration.getAppKey(ctx));
		assertEquals(ctx.getString(R.string.efunGameShortName), AppUiConfiguration.getGameShortName(ctx));
		assertEquals(ctx.getString(R.string.efunPrefixName), AppUiConfiguration.getPrefixName(ctx));
		assertEquals(ctx.getString(R.string.efunScreen), AppUiConfiguration.getScreen(ctx));
		assertEquals(ctx.getString(R.string.efunLanguage), AppUiConfiguration.getLanguage(ctx));
		assertEquals(ctx.getString(R.string.efunLoginUrl), AppUiConfiguration.getLoginUrl(ctx));
		assertEquals(ctx.getString(R.string.efunThirdPlatformUrl), AppUiConfiguration.getPlatformLoginUrl(ctx));
		assertEquals(ctx.getString(R.string.efunGooglePayUrl), AppUiConfiguration.getGooglePayUrl(ctx));
		assertEquals(ctx.getString(R.string.efunExchagePayUrl), AppUiConfiguration.getGoogleExchangeUrl(ctx));
		assertEquals(ctx.getString(R.string.efunOtherPayUrl), AppUiConfiguration.getOtherUrl(ctx));
		assertEquals(ctx.getString(R.string.efunErrorIAB), AppUiConfiguration.getGoogleServiceError(ctx));
		assertEquals(ctx.getString(R.string.efunErrorBuy), AppUiConfiguration.getGoogleBuyError(ctx));
		assertEquals(ctx.getString(R.string.efunErrorStore), AppUiConfiguration.getGoogleStoreError(ctx));
		assertEquals(ctx.getString(R.string.Appang_secretkey), AppUiConfiguration.getAppangSecretKey(ctx));
		assertEquals(ctx.getString(R.string.efun_cannel), AppUiConfiguration.getFBLoginCancle(ctx));
		assertEquals(ctx.getString(R.string.efunGWPayURL), AppUiConfiguration.getGWUrl(ctx));
		assertEquals(ctx.getString(R.string.efun_register_username_wrongful), AppUiConfiguration.getRegistError(ctx));
	}

	@Test
	public void helperGivesAStringByNameAndThrowsForAnUnknownName() {
		assertEquals("sgyx", EfunHelper.getStringValue(ctx, "efunGameCode"));
		// An unknown name raises Resources.NotFoundException rather than giving null or an empty
		// string, so callers must handle it.
		assertThrows(Resources.NotFoundException.class, () -> EfunHelper.getStringValue(ctx, "noSuchSetting"));
	}

	@Test
	public void serviceUrlsComeFromTheUrlSetAndOnlyGameUrlsFallBack() {
		// Login and pay-spare urls must come back as set, while the Fb preferred and Ads spare
		// urls come back as empty strings, not null.
		assertEquals("http://localhost:18765/login/", EfunDynamicHelper.getEfunLoginPreferredUrl(ctx));
		assertEquals("http://localhost:18765/pay-spare/", EfunDynamicHelper.getEfunPaySpareUrl(ctx));
		assertEquals("", EfunDynamicHelper.getEfunFbPreferredUrl(ctx));
		assertEquals("", EfunDynamicHelper.getEfunAdsSpareUrl(ctx));
		// By the test's name, only the game urls may fall back to another source; either way these
		// two values are required.
		assertEquals("http://localhost:18765/game/", EfunDynamicHelper.getEfunGamePreferredUrl(ctx));
		assertEquals("http://localhost:18765/game-spare/", EfunDynamicHelper.getEfunGameSpareUrl(ctx));
	}
}
