package com.talnora.web.ads.inter;

import android.app.Activity;

/**
 * Opens the notice wall; CloseCallBack hears when the wall is done, shown or not.
 */
public abstract class EfunAdsWeb {

	public interface CloseCallBack {
		void webViewClosed();
	}

	public abstract void efunStartNoticeWall(Activity context, CloseCallBack closeCallBack, String text);
}
