/*
 * Stand-in for trinea's JSON helpers (not served by any registry): reads one value, and gives the
 * default when the JSON, the key or the value's type is wrong.
 */
package cn.trinea.android.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

	public static String getString(JSONObject jsonObject, String key, String defaultValue) {
		if (jsonObject == null || StringUtils.isBlank(key)) {
			return defaultValue;
		}
		try {
			return jsonObject.getString(key);
		} catch (JSONException e) {
			return defaultValue;
		}
	}

	public static boolean getBoolean(String jsonData, String key, boolean defaultValue) {
		if (StringUtils.isBlank(jsonData) || StringUtils.isBlank(key)) {
			return defaultValue;
		}
		try {
			return new JSONObject(jsonData).getBoolean(key);
		} catch (JSONException e) {
			return defaultValue;
		}
	}
}
