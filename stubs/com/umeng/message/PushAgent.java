/*
 * Stand-in for the Umeng push SDK (not served by any registry): no push service, so it only keeps
 * its flags.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	public boolean enabled;
	public boolean debugMode;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
