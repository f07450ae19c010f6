/*
 * Fetches an image over HTTP and either saves it under external storage or decodes it to an
 * in-memory Bitmap. For the local case downLoadImage reuses an existing file or streams the body
 * into a new one through httpConnection; otherwise readStream buffers the body for decoding. The
 * callback receives either a path or a bitmap, with the other null, and failures are thrown.
 */
package com.talnora.gifts.pay.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class EfunKrImageDownload {
	/**
	 * Eagerly created single instance; the private constructor leaves getInstance as the only way
	 * to get it.
	 */
	private static EfunKrImageDownload download = new EfunKrImageDownload();

	private EfunKrImageDownload() {
	}

	public static EfunKrImageDownload getInstance() {
		return download;
	}

	public void downLoadImage(String packageName, boolean isLocal,
			String picLoad, EfunKrImageDownloadCallback callback)
			throws Exception {
		// The connection is opened before the cache check, so it is made even when an existing
		// file is returned; it is then disconnected unread.
		URL url = new URL(picLoad);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		// Only connecting has a 15-second limit; no read timeout is set.
		conn.setConnectTimeout(15000);
		conn.connect();
		int code = conn.getResponseCode();
		Log.i("efun", "http responseCode:" + code);

		if (isLocal) {
			// The name is the URL text after the last '/', so a URL ending in 'img/a.png' is saved
			// as 'a.png'.
			String filename = picLoad
					.substring(picLoad.lastIndexOf("/") + 1);
			String savePath = Environment.getExternalStorageDirectory()
					+ "/efun/" + packageName;
			File file = new File(savePath);
			if (!file.exists()) {
				boolean created = file.mkdirs();
				if (!created) {
					Log.i("efun", "创建文件夹失败" + file.getPath());
					throw new Exception("create " + file.getPath() + " fail");
				} else {
					Log.i("efun", "创建文件夹成功" + file.getPath());
					file = new File(savePath + "/" + filename);
					// A same-named file counts as already downloaded, whatever its size, and its
					// path is returned without reading the response.
					if (file.exists()) {
						Log.i("efun", "图片已经存在" + file.getPath());
						conn.disconnect();
						callback.downloadSuccess(file.getPath(), null);
					} else {
						created = file.createNewFile();
						if (!created) {
							Log.i("efun", "创建图片失败" + file.getPath());
							throw new Exception("create " + file.getPath()
									+ " fail");
						} else {
							Log.i("efun", "创建文件成功" + file.getPath());
							try {
								httpConnection(conn, file, callback);
							} catch (Exception e) {
								Log.i("efun", "读取图片io流数据失败,开始删除图片");
								if (file.exists())
									file.delete();
								throw e;
							}
						}
					}
				}
			} else {
				Log.i("efun", "已经存在文件夹" + file.getPath());
				file = new File(savePath + "/" + filename);
				if (file.exists()) {
					Log.i("efun", "图片已经存在" + file.getPath());
					conn.disconnect();
					callback.downloadSuccess(file.getPath(), null);
				} else {
					boolean created = file.createNewFile();
					if (!created) {
						Log.i("efun", "创建图片失败" + file.getPath());
						throw new Exception("create " + file.getPath()
								+ " fail!");
					} else {
						Log.i("efun", "创建文件成功" + file.getPath());
						try {
							httpConnection(conn, file, callback);
						} catch (Exception e) {
							Log.i("efun", "读取图片io流数据失败,开始删除图片");
							if (file.exists())
								file.delete();
							throw e;
						}
					}
				}
			}

		} else {
			InputStream is = conn.getInputStream();
			if (is == null) {
				if (is != null)
					is.close();
				Log.i("efun","EfunKrImageDownload.java InputStream is null");
				throw new Exception("InputStream is null");
			}else{
				byte[] data = readStream(is);
				Bitmap bitmap = BitmapFactory
						.decodeByteArray(data, 0, data.length);
				is.close();
				callback.downloadSuccess(null, bitmap);
			}
		}
	}

	private void httpConnection(HttpURLConnection conn, File file,
			EfunKrImageDownloadCallback callback) throws Exception {
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		if (is == null || fos == null) {
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
			Log.i("efun","EfunKrImageDownload.java InputStream or FileOutputStream is null");
			throw new Exception("InputStream or FileOutputStream is null");
		} else {
			// Copies in 1024-byte chunks; both streams close even if a read or write fails, and
			// success is reported only after the whole body is written.
			byte[] buffer = new byte[1024];
			int len = -1;
			try {
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			} finally {
				is.close();
				fos.close();
			}
			callback.downloadSuccess(file.getPath(), null);
		}
	}

	/**
	 * Reads to the end into memory and closes the stream, returning the whole body as one array.
	 */
	private static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		return data;
	}
}
