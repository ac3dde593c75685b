/*
 * Stand-in for the Umeng feedback SDK (not served by any registry): there is no feedback server,
 * so syncing and push only log.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
		Log.v("FeedbackAgent", "sync:" + context.getPackageName());
	}

	public void openFeedbackPush() {
		Log.v("FeedbackAgent", "openFeedbackPush");
	}
}
