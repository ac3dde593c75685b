/*
 * Listens for package-added broadcasts and, when the new package matches the ad held in xFad,
 * sends a single GET to that ad's install report URL through xUtils' HttpUtils. The response, or
 * the failure message, only goes to the log.
 */
package com.pelviro.adtest.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelviro.adtest.bean.XFad;

/**
 * Reports to the ad server when the package of the last loaded ad (xFad) is installed.
 */
public class InstallReceiver extends BroadcastReceiver {
	/**
	 * Public and static, so one ad is matched for the whole process; while it is null every
	 * broadcast is ignored.
	 */
	public static XFad xFad;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The data of a package broadcast has the form "package:com.example.app", and
		// getSchemeSpecificPart gives "com.example.app".
		if (xFad == null || intent.getData() == null
				|| !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		// XFad fills its fields with optString, which returns "" for a missing key, so an ad
		// without a report URL is skipped here.
		if (!packageName.equals(xFad.getPackageName()) || xFad.getInstallReportUrl().equals("")) {
			return;
		}
		new HttpUtils().send(HttpRequest.HttpMethod.GET, xFad.getInstallReportUrl(),
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.v("InstallReceiver", "install reported:" + responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.v("InstallReceiver", "install report failed:" + msg);
					}
				});
	}
}
