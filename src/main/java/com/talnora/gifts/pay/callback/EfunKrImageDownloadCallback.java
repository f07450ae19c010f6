package com.talnora.gifts.pay.callback;

import android.graphics.Bitmap;

/**
 * Hooks of one image download: before it starts, on success with the saved file's path or the
 * decoded bitmap, and on failure.
 */
public interface EfunKrImageDownloadCallback {

	void beforeDownload();

	void downloadSuccess(String filePath, Bitmap bitmap);

	void downloadError(Exception ex);
}
