package com.pribevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Logs under the tag "test", and only when the app is debuggable. initDebugAble reads that flag
 * from the manifest; until it runs, nothing is logged.
 */
public class LogUtil {
	private static final String TAG = "test";
	private static boolean isDebugAble = false;

	public static void initDebugAble(Context context) {
		isDebugAble = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void v(String msg) {
		if (isDebugAble) {
			Log.v(TAG, msg);
		}
	}

	public static void v(String msg, Throwable e) {
		if (isDebugAble) {
			Log.v(TAG, msg, e);
		}
	}
}
