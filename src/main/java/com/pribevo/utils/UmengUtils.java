/*
 * Thin wrappers over the Umeng MobclickAgent for events, error reports and online config values.
 * Each config reader first asks the com.mobclick.android agent and turns to com.umeng.analytics
 * only when that returns null or empty. The string is then returned as it is, as a boolean that is
 * true only for "on", as a boolean that is also true when blank, or as an int that defaults to 0.
 */
package com.pribevo.utils;

import android.content.Context;
import android.util.Log;

import cn.trinea.android.common.util.StringUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * <p/>
 * 这个工具主要是实现对umeng的一些参数设置
 * <p/>
 * 包括一些统计参数的获取
 * 包括一些管理参数的获取
 */

public class UmengUtils {
    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, String value) {
        MobclickAgent.onEvent(context, id, value);
    }

    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }

    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * Does the same lookup as getUmengConfigParams, and also logs the value after the fallback.
     */
    public static String getConfigParams(Context context, String key) {
        String value = com.mobclick.android.MobclickAgent.getConfigParams(context, key);
        Log.v("test", "umengold key:" + key + "," + value);
        if (null == value || value.equals("")) {
            value = com.umeng.analytics.MobclickAgent.getConfigParams(
                    context, key);
        }
        Log.v("test", "umengnew key:" + key + "," + value);
        return value;
    }

    public static String getUmengConfigParams(Context context, String key) {
        String value = com.mobclick.android.MobclickAgent.getConfigParams(context, key);
        Log.v("test", "umengold key:" + key + "," + value);
        if (null == value || value.equals("")) {
            value = com.umeng.analytics.MobclickAgent.getConfigParams(
                    context, key);
        }
        return value;

    }

    public static boolean getSwitherConfigParams(Context context, String key) {
        String value = com.mobclick.android.MobclickAgent.getConfigParams(
                context, key);
        if (null == value || value.equals("")) {
            value = MobclickAgent.getConfigParams(context, key);
        }
        Log.v("test", "umeng key:" + key + "," + value);
        // Exact, case-sensitive match, so "On", "1" and a missing value all give false.
        if (null != value && value.equals("on")) {
            return true;
        } else {
            return false;
        }
    }

    public static int getIntConfig(Context context, String key) {
        String value = com.mobclick.android.MobclickAgent.getConfigParams(
                context, key);
        if (null == value || value.equals("")) {
            value = MobclickAgent.getConfigParams(context, key);
        }
        Log.v("test", "umeng key:" + key + "," + value);
        int result = 0;
        // Blank or non-numeric values give 0, so "12" gives 12 and "12a" gives 0, and a stored 0
        // cannot be told apart from a missing key.
        if (!StringUtils.isBlank(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }
    public static boolean getSwitherConfigParamsCanNUll(Context context, String key) {
        String value = com.mobclick.android.MobclickAgent.getConfigParams(
                context, key);
        if (null == value || value.equals("")) {
            value = MobclickAgent.getConfigParams(context, key);
        }
        Log.v("test", "umeng key:" + key + "," + value);
        // Unlike getSwitherConfigParams, a missing or blank value counts as on; only a non-blank
        // value other than "on" gives false.
        if (StringUtils.isBlank(value)||value.equals("on")) {
            return true;
        } else {
            return false;
        }
    }
}
