/*
 * Stand-in for the TalkingData analytics SDK (not served by any registry): page events are only
 * logged.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
	private static final String TAG = "TCAgent";

	public static void init(Context context, String appId, String channel) {
		Log.v(TAG, "init:" + appId + "," + channel);
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onPageStart(Context context, String page) {
		Log.v(TAG, "pageStart:" + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.v(TAG, "pageEnd:" + page);
	}
}
