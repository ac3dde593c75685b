/*
 * Stand-in for the Umeng update SDK (not served by any registry): no update server, so it only
 * logs the check.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.v("UmengUpdateAgent", "update check skipped: no update server");
	}
}
