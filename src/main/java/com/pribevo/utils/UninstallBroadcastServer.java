/*
 * On every broadcast it receives, and without reading the intent, this receiver lowers the
 * "proNum" and "LastAddPointAppsNum" counters in the shared preferences by one each. Nothing stops
 * the decrement at zero, so a counter at 0 becomes -1. Both commits run synchronously on the
 * receiving thread.
 */
package com.pribevo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Decrements the stored installed-app counters when a package is uninstalled.
 *
 * */
public class UninstallBroadcastServer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int proNum = Preference.getPreference(context).getInt("proNum", 0);
        SharedPreferences.Editor editor = Preference.getEditor(context);
        editor.putInt("proNum", proNum - 1).commit();
        Log.v("test", "uninstall a app, saved:" + (proNum - 1));
        // Read after the first commit and written through a new editor from Preference.getEditor.
        int LastAddPointAppsNum = Preference
                .getPreference(context).getInt(
                        "LastAddPointAppsNum", 0);
        Preference
                .getEditor(context)
                .putInt("LastAddPointAppsNum",
                        LastAddPointAppsNum - 1)
                .commit();
    }
}
