/*
 * Stand-in for xUtils' HTTP client (not served by any registry): a small real client. The request
 * runs on a worker thread through HttpURLConnection, the body is read as UTF-8 text, and the
 * callback runs on the main thread; any error or an HTTP status of 400 or more calls onFailure.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private static final int TIMEOUT = 15000;
	/** There is no response cache here, so every request goes to the server whatever the value. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public <T> void send(final HttpRequest.HttpMethod method, final String url,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod(method.name());
					final int code = conn.getResponseCode();
					if (code >= 400) {
						conn.disconnect();
						final String msg = "HTTP " + code;
						main.post(new Runnable() {
							public void run() {
								callBack.onFailure(new HttpException(code, msg), msg);
							}
						});
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						body.write(buffer, 0, n);
					}
					in.close();
					conn.disconnect();
					final ResponseInfo<T> info = new ResponseInfo<T>();
					@SuppressWarnings("unchecked")
					T result = (T) body.toString("UTF-8");
					info.result = result;
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e), e.toString());
						}
					});
				}
			}
		}.start();
	}
}
