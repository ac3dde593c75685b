/*
 * Static helpers that tint an activity's status bar or make a dialog's status bar translucent.
 * Both are gated by one shared static flag that starts false, so callers must enable it, and may
 * set a color resource id, before either call has any effect.
 */
package com.umeng.fb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.push.R;

/**
 * 状态栏颜色设置
 */
public class StatusBarUtils {
    /// 是否修改StatusBar
    public static boolean isSetBarColor = false;
    /// 默认的状态栏颜色
    public static int statusBarColor = R.color.day_modle_status_bar;

    public static boolean isSetBarColor() {
        return isSetBarColor;
    }

    public static void setSetBarColor(boolean isSetBarColor) {
        StatusBarUtils.isSetBarColor = isSetBarColor;
    }

    /**
     * Takes a color resource id, not an ARGB value; it is resolved through getResources().getColor
     * only when an activity is tinted.
     */
    public static void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity) {
        if (isSetBarColor) {
            // Clearing fullscreen keeps the status bar shown, so the tint can be seen.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
                    mTintManager.setStatusBarTintEnabled(true);
                    // An unknown resource id throws here; the catch prints it and leaves the bar
                    // translucent but untinted.
                    mTintManager.setTintColor(activity.getResources().getColor(statusBarColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setStatusBarDialog(Dialog translucentDialog) {
        if (isSetBarColor) {
            // Unlike the activity path, there is no version check and no tint.
            translucentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
