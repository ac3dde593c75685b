/*
 * Estimates standby time from battery level and radio and screen settings, and reads or switches
 * Wi-Fi, screen brightness, Bluetooth and mobile data. The estimate is a fixed minutes-per-percent
 * base scaled by one multiplier per setting, and the string form splits that minute count into
 * hours and minutes. The Wi-Fi and connectivity managers are cached in static fields from the
 * first Activity passed and reused after that. Mobile data goes through reflection, and Bluetooth
 * treats a missing default adapter as off or failed.
 */
package com.pribevo.Util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PowerManager {

	
	/**
	 * Returns minutes as 20.5 per battery percent times each factor, truncated to int; for example
	 * 50%, Wi-Fi on, the rest off, brightness 255 gives 1025 × 0.97 × 0.89 ≈ 884.9, so 884.
	 */
	public static int getStandbyTime(int batteryPersent,boolean isWifi,boolean isGprs,boolean isBlutooth,boolean isClearMemory,int brightness) {
		float wifiRate = 1;
		if (isWifi) {
			wifiRate = 0.97f;
		}
		float gprsRate = 1;
		if (isGprs) {
			gprsRate = 0.98f;
		}
		float blutoothRate = 1;
		if (isBlutooth) {
			blutoothRate = 0.96f;
		}
		// Brightness is expected on the 0–255 scale: 0 keeps the factor at 1, and 255 lowers it to
		// 0.89.
		float brightnessRate = 1 - (float) brightness / 255 * 0.11f;
		float clearMemoryRate=1;
		if (isClearMemory) {
			// Clearing memory is the only factor above 1, raising the estimate by 1%.
			clearMemoryRate = 1.01f;
		}
		return (int) (20.5f * batteryPersent * wifiRate*gprsRate*blutoothRate*clearMemoryRate*brightnessRate);
	}
	
	public static String getStandbyTimeString(int batteryPersent, boolean isWifi, boolean isGprs, boolean isBlutooth, boolean isClearMemory, int brightness) {
		String standbyTime = "";
		int standbyTimeMin=getStandbyTime(batteryPersent, isWifi, isGprs, isBlutooth, isClearMemory, brightness);
		// Splits whole minutes into hours and the remainder, e.g. 884 becomes 14 hours and 44
		// minutes, formatted with Chinese unit labels.
		int standbyTimeHour = standbyTimeMin / 60;
		int standbyTimeMinLeft=standbyTimeMin%60;
		standbyTime = standbyTimeHour + "小时" + standbyTimeMinLeft + "分";
		return standbyTime;

	}
	
	private static WifiManager wifiManager;
	
	public static void setWifiState(Activity act, boolean isOpen) {
		// The manager is taken from the first Activity seen; later calls ignore their own Activity
		// for this lookup.
		if (wifiManager == null) {
			wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		}
		wifiManager.setWifiEnabled(isOpen);
	}
	
	public static boolean getWifiState(Activity act) {
		if (wifiManager == null) {
			wifiManager = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		}
		return wifiManager.isWifiEnabled();
	}
	
	
	public static void setScreenBrightness(Activity act,int value){
		// Values under 10 are raised to 10, so this method can never set brightness to zero or a
		// negative value.
		if (value<10) {
			value=10;
		}
		// A failed system-setting write is only printed, and the window brightness below is still
		// applied.
		try {
			Settings.System.putInt(act.getContentResolver(), "screen_brightness", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		// Window brightness is a 0–1 fraction, so 128 becomes about 0.502 and affects this
		// Activity's window.
		lp.screenBrightness = value / 255.0f;
		act.getWindow().setAttributes(lp);
	}
	public static int getScreenBrightness(Activity act){
	    int value = 0;
	    ContentResolver cr = act.getContentResolver();
	    try {
	        // If the setting is absent, the method returns the initial 0.
	        value = Settings.System.getInt(cr, "screen_brightness");
	    } catch (Settings.SettingNotFoundException e) {
	    }
	    return value;
	}
	public static boolean isBluetoothSupported() {
		return BluetoothAdapter.getDefaultAdapter() != null;
	}

	public static boolean getBluetoothState() {
		BluetoothAdapter bluetoothAdapter =BluetoothAdapter.getDefaultAdapter();
		// With no adapter, Bluetooth counts as off.
		return bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;

	}

	public static boolean setBluetoothState(boolean on) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return false;
		}
		// Returns false when there is no adapter; otherwise it returns the adapter's answer to the
		// enable or disable request.
		return on ? adapter.enable() : adapter.disable();
	}

	private static ConnectivityManager connectManager;
	
	// Mobile data state is only reachable through hidden ConnectivityManager methods, hence reflection.
	public static boolean getGprsState(Activity act) {
		if (connectManager == null) {
			connectManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		
		Class cmClass = connectManager.getClass();
		try {

			// Finds and calls the no-argument getter. Any reflection failure falls through to
			// false.
			Method method = cmClass.getMethod("getMobileDataEnabled");
			// The hidden getter's result is unboxed to a boolean.
			return (Boolean) method.invoke(connectManager);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void setGprsState(Activity act, boolean enabled) {
		if (connectManager == null) {
			connectManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		Class cmClass = connectManager.getClass();

		try {
			Method method = cmClass.getMethod("setMobileDataEnabled", boolean.class);

			// Failures are only printed or dropped, so callers get no signal; reading back with
			// getGprsState shows the resulting state.
			method.invoke(connectManager, enabled);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	
}
