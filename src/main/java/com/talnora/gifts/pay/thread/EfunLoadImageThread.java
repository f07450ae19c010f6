/*
 * Runnable that downloads one image URL through the EfunKrImageDownload singleton. It calls
 * beforeDownload first and passes the same callback to the downloader. Any exception thrown during
 * this is sent to downloadError instead of leaving the thread.
 */
package com.talnora.gifts.pay.thread;

import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;
import com.talnora.gifts.pay.download.EfunKrImageDownload;

/**
 * @Description:用来线程化加载网络图片的线程
 */
public class EfunLoadImageThread implements Runnable {
	//网络链接
	private String url;
	//回调结果
	private EfunKrImageDownloadCallback callback;
	
	/**
	 * 
	 * @param url 网络链接
	 * @param callback
	 */
	public EfunLoadImageThread(String url,EfunKrImageDownloadCallback callback){
		this.url = url;
		this.callback = callback;	
	}
	@Override
	public void run() {
		try {
			callback.beforeDownload();
			EfunKrImageDownload.getInstance().downLoadImage(null, false, url, callback);
		} catch (Exception e) {
			callback.downloadError(e);
			try {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		}
		
	}

}
