/*
 * Listens for broadcasts and, when the intent's data string is non-blank and contains either
 * package prefix, reports it as an analytics event and writes a verbose log line; any other
 * broadcast passes silently.
 */
package com.pribevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribevo.utils.LogUtil;
import com.pribevo.utils.StringUtil;
import com.pribevo.utils.UmengUtils;

public class InstallBroadcastServer extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String softwarePackageName = intent.getDataString();
		//只记录推荐应用的安装
		if (!StringUtil.isBlank(softwarePackageName)
				&& (softwarePackageName.contains("com.pribevo") || softwarePackageName.contains("com.easysay"))) {
			UmengUtils.onEvent(context, "RecommendedAppInstalled", softwarePackageName);
			LogUtil.v("RecommendedAppInstalled:" + softwarePackageName);
		}
	}

}
