/*
 * Asks a remote endpoint whether this device has a paid order and marks the app active if it does.
 * rereshProUserByServer returns at once when AdsUtils already reports active. Otherwise it sends
 * an asynchronous GET with the device id as user_id. The callback parses the body as a JSON array.
 * For each entry whose orderId has the expected prefix and whose resultCode is "0", it sets the
 * active flag, sends an analytics event and clears the stored unsuccessful order id.
 */
package com.pribevo.Util;

import android.content.Context;

import cn.trinea.android.common.util.JSONUtils;

import com.pribevo.utils.AdsUtils;
import com.pribevo.utils.LogUtil;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Preference;
import com.pribevo.utils.UmengUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class PointServerUtils {
	static String queryProUrl = "http://203.0.113.10:8080/wapsPay/queryProUser.do";//查询专业版地址
	/**请求服务器获取专业版状态
	 */
	public static void rereshProUserByServer(final Context context) {
		if(AdsUtils.isactive()) {
			//already active
			return;
		}
		String phoneId = PhoneUtils.getDeviceId(context);
		
		LogUtil.v("start query");
		HttpUtils reqQuery = new HttpUtils();
		// send returns immediately and the callbacks run later, so this method ends before
		// activation is known.
		reqQuery.send(HttpRequest.HttpMethod.GET,queryProUrl + "?user_id=" + phoneId, 
				new RequestCallBack<String>() {

		    @Override
		    public void onStart() {

		    }

		    @Override
		    public void onLoading(long total, long current, boolean isUploading) {

		    }


			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.v("resultINfo:" + responseInfo.result);	
				String result = "";
				// A null result falls back to an empty string; new JSONArray("") throws a
				// JSONException, which is caught below, so an empty body changes nothing.
				if(responseInfo != null && responseInfo.result != null) {
					result = responseInfo.result;
				}
				try {
					JSONArray jsonObject = new JSONArray(result);
					if(jsonObject != null && jsonObject.length() > 0) {
						for(int i = 0; i < jsonObject.length(); i++) {
							String orderId = JSONUtils.getString(jsonObject.getJSONObject(i), "orderId", "");
							String resultCode = JSONUtils.getString(jsonObject.getJSONObject(i), "resultCode", "");
							// The loop does not stop at the first match, so each matching entry
							// repeats the activation, the event and the preference clear.
							if(orderId.startsWith("111") && resultCode.equals("0")) {
								AdsUtils.setActive(true);
								//report the activation event
								try {
									String phoneId = PhoneUtils.getDeviceId(context);
									LogUtil.v("activedByProQuery buy good2：" + phoneId);
									UmengUtils.onEvent(context, "activeByServerUserId", "activedByProQuery:"
											+ phoneId + ";orderId:" + orderId);		
								} catch(Exception e) {
									e.printStackTrace();
								}
								//clear the notpayorderid
								Preference.getEditor(context).putString("unSuccessPayOrderId", "").commit();
							}	
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }


			// A network failure leaves the active flag unchanged, and nothing retries.
			public void onFailure(HttpException error, String msg) {

			}
		});
	}
}
