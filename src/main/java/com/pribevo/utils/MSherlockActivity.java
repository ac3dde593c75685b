/*
 * SherlockActivity base with the same lifecycle hooks as MActivity. It differs in registering with
 * MApplication before the analytics and AdsUtils resume calls rather than after them.
 */
package com.pribevo.utils;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MSherlockActivity extends SherlockActivity {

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
		// initContext is repeated here because onCreate does not run again when an existing
		// instance comes back to the front.
		AdsUtils.initContext(this);
		StatusBarUtils.setStatusBarColor(this);
		MApplication.setCurrentShowingActivity(this);
		MobclickAgent.onResume(getApplicationContext());
		AdsUtils.isInstalled();
		AdsUtils.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(getApplicationContext());
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdsUtils.destory();
		super.onDestroy();
	}
}
