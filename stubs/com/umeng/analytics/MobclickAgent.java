/*
 * Stand-in for the Umeng analytics SDK (not served by any registry). Events and errors are only
 * logged. Online parameters are read from a local store, the SharedPreferences file
 * "umeng_online_config", which the app's own files or a test can fill; an absent key reads as "".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static final String CONFIG_FILE = "umeng_online_config";
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String id) {
		Log.v(TAG, "event:" + id);
	}

	public static void onEvent(Context context, String id, String value) {
		Log.v(TAG, "event:" + id + "," + value);
	}

	public static void reportError(Context context, Throwable e) {
		Log.v(TAG, "error", e);
	}

	public static void reportError(Context context, String error) {
		Log.v(TAG, "error:" + error);
	}

	public static void onResume(Context context) {
		Log.v(TAG, "resume:" + context.getPackageName());
	}

	public static void onPause(Context context) {
		Log.v(TAG, "pause:" + context.getPackageName());
	}

	/** The local store is the online config, so there is nothing to fetch. */
	public static void updateOnlineConfig(Context context) {
		Log.v(TAG, "updateOnlineConfig");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).getString(key, "");
	}
}
