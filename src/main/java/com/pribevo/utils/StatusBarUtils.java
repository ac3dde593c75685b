/*
 * Static status-bar settings shared across the app: a flag and a color resource id that are set
 * first and then applied to each Activity or Dialog. Nothing happens unless isSetBarColor is true.
 * On KitKat and later an Activity gets a translucent status bar tinted with statusBarColor through
 * SystemBarTintManager, while a Dialog only gets the translucent flag.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 
 * 状态栏帮助类 options: - 设置状态栏颜色 - 设置状态栏透明
 * 
 * 
 */
public class StatusBarUtils {

	/**
	 * 是否设置状态栏颜色
	 */
	public static boolean isSetBarColor = false;

	/**
	 * 状态栏颜色
	 */
	public static int statusBarColor = R.color.main_tab_color;




	public static boolean isSetBarColor() {
		return isSetBarColor;
	}


	public static void setSetBarColor(boolean isSetBarColor) {
		StatusBarUtils.isSetBarColor = isSetBarColor;

	}

	/**
	 * 设置状态栏颜色
	 * 
	 * @param color
	 */
	public static void setStatusBarColor(int color) {
		// Takes a color resource id rather than a color value, because it is resolved later with
		// getResources().getColor.
		statusBarColor = color;
	}

	/**
	 * 给Activity对应的statusbar设置一个颜色
	 * 
	 * @param activity
	 */
	public static void setStatusBarColor(Activity activity) {
		if (isSetBarColor) {
			// 去掉全屏的属性
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// 设置状态栏属性为全屏的
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Errors such as an unknown resource id are printed and skipped, which leaves the
				// bar translucent but untinted.
				try {
					activity.getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 状态栏透明
					SystemBarTintManager tintManager = new SystemBarTintManager(
							activity);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setTintColor(activity.getResources().getColor(
							statusBarColor));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * 给Dialog对应的statusbar设置透明
	 * 
	 * @param dialog
	 */
	public static void setStatusBarDialog(Dialog dialog) {
		// Below KitKat the translucent flag is still added here, since this method has no version
		// check.
		if (isSetBarColor) {
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 状态栏透明
		}
	}

}
