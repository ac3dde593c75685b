/*
 * Enables the push agent for an activity's context, with debug mode switched off.
 */
package com.pribevo.push;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class UmengPushUtils {

	public static void initPush(Activity context) {
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.enable();
		mPushAgent.setDebugMode(false);
	}
}
