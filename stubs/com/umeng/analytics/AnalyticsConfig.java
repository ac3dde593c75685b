/*
 * Stand-in for the Umeng analytics SDK's settings (not served by any registry): the flag is kept
 * and nothing else happens.
 */
package com.umeng.analytics;

public class AnalyticsConfig {
	public static boolean isEncrypt;

	public static void enableEncrypt(boolean enable) {
		isEncrypt = enable;
	}
}
