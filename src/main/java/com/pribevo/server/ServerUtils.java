/*
 * Fetches a remote on/off switch for the app. A GET request sends the device id, app id and
 * version code, and the JSON reply's open flag is stored in preferences and handed to an optional
 * listener. The request runs asynchronously through the HTTP library, so the method returns before
 * any result arrives.
 */
package com.pribevo.server;

import android.content.Context;

import cn.trinea.android.common.util.JSONUtils;

import com.pribevo.utils.LogUtil;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Preference;
import com.pribevo.utils.SwitcherChangeLisenner;
import com.pribevo.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 
 * 功能描述： 服务器端请求
 *
 */
public class ServerUtils {
	public static String baseUrl = "http://203.0.113.148:8080/wapsPay/";// 服务器地址
	public static String queryUrl = baseUrl + "queryAppConfig.do";// 查询服务器地址

	public static void rereshAppConfig(final Context context, final String appId,
			final SwitcherChangeLisenner switcherChangeLisenner) {
		try {
			String userId = PhoneUtils.getDeviceId(context);
			int versionCode = PhoneUtils.getVersionCode(context);
			HttpUtils httpUtils = new HttpUtils();
			// A cache expiry of zero stops the GET from being answered from the HTTP cache, so
			// each call reads the server's current value.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET, queryUrl + "?userId=" + userId + "&appId=" + appId + "&versionCode="
					+ versionCode, new RequestCallBack<String>() {

				@Override
				public void onStart() {

				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtil.v("get config result:" + responseInfo.result);
					if (responseInfo != null && responseInfo.result != null) {
						String result = responseInfo.result;
						// A missing or unparsable open field falls back to false.
						boolean isOpen = JSONUtils.getBoolean(result, "open", false);
						LogUtil.v("app config isOpen:" + isOpen);
						int versionCode = PhoneUtils.getVersionCode(context);
						// The key joins the version code and the channel meta-data; for example,
						// version 12 on channel abc gives isOpen12abc, so each build and channel
						// keeps its own flag.
						String key = "isOpen" + versionCode + Utils.getMeteDate(context, "UMENG_CHANNEL");
						Preference.getEditor(context).putBoolean(key, isOpen).commit();// 记录结果到sharepre
						// 修改界面
						if (switcherChangeLisenner != null) {
							switcherChangeLisenner.onChanged(isOpen);
						}
					}
				}

				// Failures are ignored, which leaves the stored flag and the listener untouched.
				@Override
				public void onFailure(HttpException error, String msg) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
