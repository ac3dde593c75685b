/*
 * getXFad works on a new thread. It builds the request from getDeviceInfo plus the two ids, POSTs
 * it as JSON, parses the reply into an XFad, then downloads and decodes the ad image. Success is
 * posted to the main looper; any exception on the way lands in the catch, which posts onFailed
 * instead. Each call starts its own thread and shares no state with other calls except the static
 * isShowLog flag.
 */
package com.pelviro.adtest.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.pelviro.adtest.bean.XFad;
import com.pribevo.utils.PhoneUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Asks the ad server for one ad. The request is the device info that showOSInfo and
 * showJsonObject log, plus the ad unit and app ids; the answer's image is loaded before the
 * listener hears of the ad, and both calls come on the main thread.
 */
public class XFadUtil {
	/**
	 * XFNativeAdActivity.setIsShowLog writes this; it gates every message sent through log.
	 */
	public static boolean isShowLog = true;
	/**
	 * Applied as both the connect and the read timeout on every connection opened by open.
	 */
	private static final int TIMEOUT = 10000;
	private Context context;
	/**
	 * Bound to the main looper, so the callbacks may touch views no matter which thread built this
	 * object.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface OnAdLoadedListener {
		public void onAdLoaded(XFad xFad);

		public void onFailed();
	}

	public XFadUtil(Context context) {
		this.context = context;
	}

	/**
	 * If any put fails, the error is logged and the object is returned with only the keys put
	 * before the failure.
	 */
	private JSONObject getDeviceInfo() {
		JSONObject device = new JSONObject();
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			device.put("os", "Android");
			device.put("os_version", Build.VERSION.RELEASE);
			device.put("brand", Build.BRAND);
			device.put("model", Build.MODEL);
			device.put("screen_width", dm.widthPixels);
			device.put("screen_height", dm.heightPixels);
			device.put("device_id", PhoneUtils.getDeviceId(context));
			device.put("package_name", context.getPackageName());
		} catch (Exception e) {
			log("device info:" + e);
		}
		return device;
	}

	/**
	 * Logs one key per line, while showJsonObject logs the whole object on one line.
	 */
	public void showOSInfo() {
		JSONObject device = getDeviceInfo();
		Iterator<String> keys = device.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			log(key + ":" + device.opt(key));
		}
	}

	public void showJsonObject() {
		log(getDeviceInfo().toString());
	}

	public void getXFad(final String adUnitId, final String appId, final String adUrl,
			final ImageView imageView, final OnAdLoadedListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The request reuses the device fields and adds the two ids on top of them.
					JSONObject request = getDeviceInfo();
					request.put("adunit_id", adUnitId);
					request.put("app_id", appId);
					HttpURLConnection conn = open(adUrl);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					out.write(request.toString().getBytes("UTF-8"));
					out.close();
					// A reply body that is not a JSON object throws here and goes to the failure
					// path.
					final XFad xFad = new XFad(new JSONObject(read(conn)));
					// A missing or undecodable image ends in the failure path, so an ad is
					// reported only together with its image.
					final Bitmap image = BitmapFactory.decodeStream(open(xFad.getImageUrl())
							.getInputStream());
					if (image == null) {
						throw new IllegalStateException("no ad image");
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// The image is set before the listener runs, so the listener sees the
							// ad already on screen.
							imageView.setImageBitmap(image);
							listener.onAdLoaded(xFad);
						}
					});
				} catch (Exception e) {
					log("ad request failed:" + e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFailed();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Each of the two connections can wait up to 10000 ms to connect and up to 10000 ms for each
	 * read.
	 */
	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/**
	 * Reads the whole body in 4096-byte chunks and decodes it as UTF-8, whatever charset the
	 * server names.
	 */
	private static String read(HttpURLConnection conn) throws Exception {
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}

	private static void log(String msg) {
		if (isShowLog) {
			Log.v("XFadUtil", msg);
		}
	}
}
