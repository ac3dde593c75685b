/*
 * PreferenceActivity base with the lifecycle hooks of MActivity, minus the status bar color call
 * on resume.
 */
package com.pribevo.utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MyPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsUtils.initContext(this);
		AdsUtils.initCurrrentProNum();
		LogUtil.initDebugAble(this);
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onResume() {
		// Repeated on resume because onCreate does not run again when this instance returns to the
		// front.
		AdsUtils.initContext(this);
		
		MobclickAgent.onResume(getApplicationContext());
		AdsUtils.isInstalled();
		AdsUtils.onResume();
		MApplication.setCurrentShowingActivity(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pairs with the analytics onResume above, so every visible period is closed.
		MobclickAgent.onPause(getApplicationContext());
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdsUtils.destory();
		super.onDestroy();
	}
}
