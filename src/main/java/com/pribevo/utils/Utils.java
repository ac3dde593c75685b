/*
 * Static helpers for the app: reading manifest meta-data, opening a market page for download or
 * rating, checking connectivity and external storage, showing network dialogs built with
 * SweetAlertDialog, looking up resource ids by name, converting between dp and px, and checking
 * whether a package is installed. The only state the methods share is the single Toast kept in
 * mToast, which showToast creates once and then reuses. Platform failures are mostly caught and
 * printed, so the caller gets a default value or a toast instead of an exception.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.fb.CustomActivity;

public class Utils
{
	/**
	 * Shared by every showToast call; it is created on first use and after that only its text
	 * changes, so a new message takes over the one showing instead of queueing behind it.
	 */
	private static Toast mToast;
	
	/**
	 * Reads a string from this app's manifest meta-data; GET_META_DATA is needed for metaData to
	 * be filled in. A missing key gives null from Bundle.getString, while a NameNotFoundException
	 * leaves the initial empty string as the result.
	 */
	public static String getMeteDate(Context context,String key)
	{
		String msg= "";
		try
		{
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			msg = appInfo.metaData.getString(key);

		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return msg;
	}
	
	public static void goDownload(Context context,String appPkg){
		
		try {
		Uri uri = Uri.parse("market://details?id=" + appPkg);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(it);
	    Toast.makeText(context, "请选择一个应用市场来下载吧！", Toast.LENGTH_LONG).show();
		}catch (Exception e) {
			Toast.makeText(context, "您没用安装应用市场,无法下载", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when an active network exists and is both available and connected; a null
	 * NetworkInfo, as when no network is active, counts as offline.
	 */
	public static boolean isNetok(Context context)
	{

		boolean netstate = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkinfo = manager.getActiveNetworkInfo();

		if (networkinfo == null || !networkinfo.isAvailable() || !networkinfo.isConnected())
		{
			netstate = false;

		} else
		{
			netstate = true;
		}

		return netstate;
	}
	
	// 打开网络设置
		public static void openNetworkSettings(final Context context)
		{	
					// Two-button dialog: cancel only dismisses, confirm opens the settings screen
					// and then dismisses. The context goes straight to SweetAlertDialog, so it
					// must be one that can show a dialog.
					new SweetAlertDialog(context,SweetAlertDialog.CUSTOM_IMAGE_TYPE).
					setCustomCancleButton(R.drawable.btn_cancel).
					setCustomConfirmButton(R.drawable.btn_confirm).
					setCustomImage(R.drawable.icon_frame_anim_happy).
					setTitleText("网络设置提示").
					setContentText("网络连接不可用,是否进行设置?").
					setConfirmText("设置").
					showCancelButton(true).
					setCancelText("取消").
					setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					}).
					setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

						@Override
						public void onClick(SweetAlertDialog sDialog) {
							try
							{
								Intent intent;
								// API levels above GINGERBREAD_MR1 use the public
								// wireless-settings action; older ones start the settings
								// package's WirelessSettings activity by explicit component.
								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
									intent = new Intent(
											android.provider.Settings.ACTION_WIRELESS_SETTINGS);
								else
								{
									intent = new Intent();
									ComponentName component = new ComponentName(
											"com.android.settings",
											"com.android.settings.WirelessSettings");
									intent.setComponent(component);
									intent.setAction("android.intent.action.VIEW");
								}
								context.startActivity(intent);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							// Runs even when starting settings failed, so the dialog never stays
							// open after confirm.
							sDialog.dismiss();
						}
					}).
					show();
			}
		
		/**
		 * Shows the caller's message with only the confirm button; both listeners just dismiss, so
		 * nothing is launched.
		 */
		public static void openNetworkSettings(final Context context,String content)
		{	
					new SweetAlertDialog(context,SweetAlertDialog.CUSTOM_IMAGE_TYPE).
					setCustomCancleButton(R.drawable.btn_cancel).
					setCustomConfirmButton(R.drawable.btn_confirm).
					setCustomImage(R.drawable.icon_frame_anim_happy).
					setTitleText("网络设置提示").
					setContentText(content).
					setConfirmText("知道了").
					showCancelButton(false).
					setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					}).
					setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					}).
					show();
			}
		
		/**
		 * True only for MEDIA_MOUNTED; a read-only mount or a removed card gives false.
		 */
		public static boolean isMemoryOK() {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}
		
		/**
		 * Starts the feedback screen by explicit class; since it takes an Activity, the start
		 * stays in that task without FLAG_ACTIVITY_NEW_TASK.
		 */
		public static void feedBack(Activity context)
		{
	        Intent intent=new Intent();
	        intent.setClass(context, CustomActivity.class);
	        context.startActivity(intent);
		}
		
		/**
		 * Joins prefix and index into the drawable name, e.g. prefix "frame_" with index 3 looks
		 * up "frame_3" in the given package; getIdentifier returns 0 when no such resource exists.
		 */
		public static int getResId(Context context,int index,String name_prefix,String packagename)
		{
			int resID=context.getResources().getIdentifier(name_prefix + index, "drawable", packagename);
		  return resID;	
		}
		
		/**
		 * Same lookup for an anim resource by exact name; 0 means not found.
		 */
		public static int getAnimId(Context context,String name ,String packagename)
		{
			int resID=context.getResources().getIdentifier(name, "anim", packagename);
		  return resID;	
		}
		
		/**
		 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
		 */
		public static int dip2px(Context context, float dpValue) {
			// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input:
			// 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px, where plain truncation would give
			// 4.
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}

		/**
		 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
		 */
		public static int px2dip(Context context, float pxValue) {
			// Same rounding the other way: 5px at density 1.5 gives 3.33 + 0.5 = 3.83, truncated
			// to 3dp.
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (pxValue / scale + 0.5f);
		}
		
		public static void goRate(Context context,String appPkg){
			
			try {
			Uri uri = Uri.parse("market://details?id=" + appPkg);
		    Intent it = new Intent(Intent.ACTION_VIEW, uri);
		    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(it);
		    Toast.makeText(context, "请选择一个市场来评价吧！", Toast.LENGTH_LONG).show();
			}catch (Exception e) {
				Toast.makeText(context, "请到你下载该应用的软件商店去评价吧", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
		
		
	    /**
	     * The first call creates the Toast even when str is empty; after that each non-empty str
	     * replaces the text and shows it again, while null or empty text shows nothing.
	     */
	    public static void showToast(Context content, String str) {  
	        if (null == mToast) {  
	            // The application context, so the toast keeps no screen alive.
            mToast = Toast.makeText(content.getApplicationContext(), "", Toast.LENGTH_LONG);  
	        }  
	        if(!TextUtils.isEmpty(str)) {  
	            mToast.setText(str);  
	            mToast.show();
	        }  
	    } 
		
		  /**
		   * Resolves a drawable by name within this app's own package; 0 when the name is unknown.
		   */
		  public static int getDrawableResIdByName(Context context,String pResName) 
		  { 
		      String pkgName = context.getApplicationInfo().packageName; 
		      int resID = context.getResources().getIdentifier(pResName, "drawable", pkgName); 
		      return resID; 
		  } 
		  
          /**
           * Same lookup for raw resources in this app's package.
           */
          public static int getRawResIdByName(Context context,String pResName) 
		  { 
		      String pkgName = context.getApplicationInfo().packageName; 
		      int resID = context.getResources().getIdentifier(pResName, "raw", pkgName); 
		      return resID; 
		  }
          /**
           * Null or empty names return false without a query. Otherwise a successful
           * getApplicationInfo means installed; GET_UNINSTALLED_PACKAGES lets it also match
           * packages removed with their data kept, so those count too.
           */
          public static boolean checkAPPIsInstall(Context context,
					String packagename) {
				boolean isInstalled = false;
				if (packagename != null && !"".equals(packagename)) {
					try {
						context.getPackageManager()
								.getApplicationInfo(packagename,
										PackageManager.GET_UNINSTALLED_PACKAGES);
						isInstalled = true;
					} catch (PackageManager.NameNotFoundException e) {
						isInstalled = false;
					}
				}
				return isInstalled;
			}
}
