/*
 * Stand-in for the old Umeng SDK's online config (not served by any registry). It reads the same
 * local store as com.umeng.analytics.MobclickAgent; an absent key reads as null, which its callers
 * check for.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(com.umeng.analytics.MobclickAgent.CONFIG_FILE,
				Context.MODE_PRIVATE).getString(key, null);
	}
}
