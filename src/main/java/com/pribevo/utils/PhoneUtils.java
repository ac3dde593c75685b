/*
 * Static helpers that read the app's package version, the screen size and a device identifier.
 * Screen width and height are measured once from an Activity and cached in public static fields,
 * so getWidthRate returns 0 until getScreenWidth has run. getDeviceId takes the first non-blank
 * source from getDeviceIdLocal, swaps ':' and '-' for '0', and falls back to the stored UUID when
 * the id opens with six repeated digits. getUUID creates the UUID once and keeps it in the shared
 * preferences from Preference, so later calls return the same value.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.UUID;

public class PhoneUtils {
    /**
     * Cached pixel sizes where 0 means not measured yet, so a display that really reports 0 is
     * measured again on every call.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Get the current version code
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Get the current version name
     */
    public static String getVersionName(Context context) {
        // The default is returned only when the lookup throws; a null versionName from PackageInfo
        // is returned as null.
        String versionName = "1.0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * get screen width
     *
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        // Measured once, so later calls return the cached value even after rotation or when a
        // different Activity is passed.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    /**
     * get screen height
     *
     * @param activity
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        if (screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    /**
     * Gets the screen width ratio
     * @return
     */
    public static float getWidthRate() {
        // Divides the cached width by 720, so a width of 1080 gives 1.5 and an unmeasured width
        // gives 0.
        return (float)screenWidth / 720;
    }

    public static void getInfo(Context context) {
        // These TelephonyManager reads need the phone-state permission and throw SecurityException
        // without it, with nothing here to catch it.
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTm.getDeviceId();
        String imsi = mTm.getSubscriberId();
        String mtype = android.os.Build.MODEL; // mobile phone model
        String mtyb = android.os.Build.BRAND;//mobile phone brand
        String numer = mTm.getLine1Number(); // mobile phone number
        // The device ids and the phone number stay out of the log.
        Log.i("text", "\u624b\u673a\u578b\u53f7\uff1a" + mtype + "\u624b\u673a\u54c1\u724c\uff1a" + mtyb);
    }

    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    public static String getPhoneBrandAndModel() {
        // Joins brand and model with '&', so brand X and model Y give "X&Y".
        return android.os.Build.BRAND + "&" + android.os.Build.MODEL;
    }


    public static String getDeviceId(Context context) {
        String deviceId = getDeviceIdLocal(context);
        // deviceId may contain ":" or "-", so we replace it with 0
        if (!StringUtil.isBlank(deviceId)) {
            // For example "02:00:00:00:00:00" becomes "020000000000000000".
            if (deviceId.contains(":") || deviceId.contains("-")) {
                deviceId = deviceId.replace(":", "0");
                deviceId = deviceId.replace("-", "0");
            }
        }
        // start with the following, impossible use IMEI, replace with UUID
        if (deviceId.startsWith("000000") || deviceId.startsWith("111111") || deviceId.startsWith("333333")
                || deviceId.startsWith("222222") || deviceId.startsWith("444444")
                || deviceId.startsWith("555555") || deviceId.startsWith("666666")
                || deviceId.startsWith("777777") || deviceId.startsWith("888888")
                || deviceId.startsWith("999999")) {
            // For example an id of "000000000000000" becomes "id" followed by the stored UUID; if
            // getUUID returns blank, the repeated-digit id is kept.
            String uuid = getUUID(context);
            if (!StringUtil.isBlank(uuid)) {
                deviceId = "";
                deviceId = deviceId + "id";
                deviceId = deviceId + uuid;
            }
        }
        return deviceId;
    }

    /**
     * Tries each source in order and returns on the first non-blank one, adding the prefix "wifi",
     * "sn" or "id" so the result shows its source; an IMEI gets no prefix.
     */
    private static String getDeviceIdLocal(Context context) {
        StringBuilder deviceId = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission this throws, and the catch below skips the Wi-Fi
            // and SIM sources and goes straight to the UUID.
            String imei = tm.getDeviceId();
            if (!StringUtil.isBlank(imei)) {
                deviceId.append(imei);
                return deviceId.toString();
            }

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            if (!StringUtil.isBlank(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                return deviceId.toString();
            }

            String sn = tm.getSimSerialNumber();
            if (!StringUtil.isBlank(sn)) {
                deviceId.append("sn");
                deviceId.append(sn);
                return deviceId.toString();
            }

            String uuid = getUUID(context);
            if (!StringUtil.isBlank(uuid)) {
                deviceId.append("id");
                deviceId.append(uuid);
                return deviceId.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The builder is still empty at this point because every successful branch has already
            // returned, so the result is "id" plus the UUID; an exception from getUUID here is not
            // caught.
            deviceId.append("id").append(getUUID(context));
        }

        // Reached after the catch or when every source was blank. A result shorter than 10
        // characters gets the current time in milliseconds appended, so an empty builder becomes
        // only the timestamp digits.
        if (deviceId.length() < 10) {
            deviceId.append("" + System.currentTimeMillis());
        }
        return deviceId.toString();
    }

    public static String getUUID(Context context) {
        // the key to ensure that the uuid is the same
        String uuid = Preference.getPreference(context).getString("uuid", "");
        if (StringUtil.isBlank(uuid)) {
            // The '-' separators of a random UUID become '0', which leaves 36 characters. commit
            // writes synchronously, so the next call reads the same value.
            uuid = UUID.randomUUID().toString();
            uuid = uuid.replace(":", "0");
            uuid = uuid.replace("-", "0");
            Preference.getEditor(context).putString("uuid", uuid).commit();
        }
        return uuid;
    }

}
