/*
 * Loads images into Drawables, either from a local file cache or over HTTP, and hands them back
 * asynchronously. loadDrawable starts a background thread that calls loadImageFromUrl and posts
 * the result to a Handler, which calls the caller's LazyImageCallback. loadImageFromUrl looks for
 * a cached file at filePath plus a file name taken from the URL and decodes it if found. Otherwise
 * it downloads the image, decodes it and, when saving is on and the SD card is ready, writes it to
 * that cache. The cache settings are static, so every instance shares whatever the last
 * constructor set.
 */
package com.elvora.glshaoguan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvora.glshaoguan.http.HttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class LazyImageLoader {

	private static final String TAG = "LazyImageLoader";

	/**
	 * Shared by all instances: whether downloaded images are written to the cache; a later
	 * constructor call changes it for everyone.
	 */
	private static boolean isLocalSave = true;

	/**
	 * Used as a plain string prefix for the cache lookup; no separator is added between it and the
	 * file name here.
	 */
	private static String filePath = "";

	public  LazyImageLoader(boolean isSave, String fPath) {
		LazyImageLoader.isLocalSave = isSave;
		LazyImageLoader.filePath = fPath;
	}

	/**
	 * Always returns null; the drawable arrives later through imageCallback, together with the
	 * same imageUrl so the caller can match it to its request, and is null if loading failed.
	 */
	public Drawable loadDrawable(final String imageUrl, final boolean opts,
			final LazyImageCallback imageCallback) {
		System.gc();
		// Created on the calling thread, so that thread needs a Looper, such as the main thread;
		// the callback then runs there rather than on the loader thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
			}
		};
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(imageUrl, opts);
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		}.start();
		return null;
	}

	/**
	 * Reads the stream to its end in 1 KB chunks and closes it; if a read fails, the bytes
	 * gathered so far are returned instead of an error.
	 */
	public static byte[] readStream(InputStream inStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] tempByte = new byte[1024];

		int len = -1;
		try {
			while ((len = inStream.read(tempByte)) != -1) {
				outStream.write(tempByte, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				outStream.close();
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return outStream.toByteArray();
	}

	/**
	 * Returns null for a blank URL, for a null URL (the NullPointerException from trim is caught
	 * below) and for any failure during download or decode.
	 */
	public static Drawable loadImageFromUrl(String pURL, boolean opts) {
		Drawable drawable = null;

		
		Bitmap bitmap = null;
		InputStream is = null;
		InputStream tempStream = null;
		try {
			System.gc();
			URL url = null;
			if (pURL.trim().length() > 0) {

				// The network is used only when no cached file exists under the name FileUtil
				// derives from the URL.
				if (!FileUtil
						.isFileExist(filePath + FileUtil.getFileName(pURL))) {

					Log.d(TAG,
							"loadImageFromURL>>>>>>>>>>>>>>>>>>>>>>>" + pURL);
					url = new URL(HttpClient.resolve(pURL));
					HttpURLConnection urlc = (HttpURLConnection) url
							.openConnection();
					urlc.setRequestMethod("GET");
					urlc.setDoInput(true);
					urlc.connect();

					is = (InputStream) urlc.getContent();
					if (is != null) {
						int len = 0;
						int total = 0;
						byte[] temp = new byte[1024 * 10];
						// This first pass only counts the response bytes; for example, 25,600
						// bytes gives total = 25 whole kilobytes, rounded down, which goes to
						// Tools.getOpts when opts is true.
						while (true) {
							int read = is.read(temp);

							if (read == -1) {

								break;
							}
							len = len + read;
						}

						total = len / 1024;

						// url.getContent() opens a fresh request because the first stream is
						// already drained; tempStream is closed in finally.
						tempStream = (InputStream) url.getContent();
						if (opts) {

							bitmap = BitmapFactory.decodeStream(
									tempStream, null,
									Tools.getOpts(total));
						} else {

							bitmap = BitmapFactory.decodeStream(
									tempStream, null, null);
						}

						drawable = new BitmapDrawable(bitmap);

						// Only freshly downloaded images are cached to the SD card
						try {
							if (FileUtil.isSDCardReady() && isLocalSave) {

								// The counted stream is already spent, so another request is made
								// to get fresh bytes for the cache file.
								is.close();
								is = (InputStream) url.getContent();

								if (FileUtil.isSDCardReady() && isLocalSave) {

									FileUtil.writeFileToSDCard(filePath,
											FileUtil.getFileName(pURL), is);
								}
							}
						} catch (SocketTimeoutException e) {
							e.printStackTrace();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						} catch (UnknownHostException e) {
							e.printStackTrace();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (SocketException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Cache hit: decodes straight from the file with the same opts flag and makes
					// no network request.
					Log.d(TAG,
							"loadImageFromSDCard>>>>>>>>>>>>>>>>>>>>>>>"
									+ FileUtil.getFileName(pURL));
					drawable = new BitmapDrawable(Tools.decodeFromPath(
							filePath + FileUtil.getFileName(pURL), opts));
				}

			}

		} catch (SocketTimeoutException e) {

			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bitmap != null && bitmap.isRecycled()) {
					bitmap.recycle();
				}
				// Both streams are closed here, whichever branch ran or failed.
				if (tempStream != null) {
					tempStream.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return drawable;
	}

	/**
	 * Returns 0 when the server answers HTTP 200 and its body is read line by line to the end, and
	 * 1 for any other status or an I/O failure; the text read stays in a local buffer.
	 */
	public static int downloadFile(HttpURLConnection conn, File file) {
		int return_code;

		StringBuffer sb = new StringBuffer();
		try {

			int rescode = conn.getResponseCode();

			if (rescode == HttpURLConnection.HTTP_OK) {

				InputStream inputstream = conn.getInputStream();
				BufferedReader bf = new BufferedReader(new InputStreamReader(
						inputstream));
				String urltext = "";
				try {
					while ((urltext = bf.readLine()) != null) {
						sb.append(urltext);
					}
				} finally {
					bf.close();
				}

				return_code = 0;
			} else {

				return_code = 1;
			}
		} catch (FileNotFoundException e) {

			return_code = 1;

		} catch (IOException e) {

			return_code = 1;
		}

		return return_code;
	}

	/**
	 * Receives the loaded drawable, or null on failure, with the URL it was requested for.
	 */
	public interface LazyImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

}
