package com.pribevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.CpuManager;
import com.pribevo.Util.FileUtils;
import com.pribevo.Util.SelfAppWall;
import com.pribevo.adpter.RunningAppListAdapter;
import com.pribevo.phonecleaner.MainActivity;
import com.pribevo.server.ServerUtils;
import com.pribevo.utils.AdsUtils;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Preference;
import com.pelviro.adtest.XFNativeAdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * What the tests share: the app's static state reset between tests (Robolectric keeps classes
 * loaded), the online-config store, the device's storage and network, the stand-in server with
 * the app's URL fields pointed at it, and waiting for worker threads that post to the main looper.
 */
public class TestSupport {

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Static state the app keeps between screens, as a fresh process has it. Frames come only as
	 * the clock moves, as on a device: the power page's waves animate without end.
	 */
	public static void resetApp() {
		ShadowChoreographer.setPaused(true);
		setStatic(Preference.class, "prefercence", null);
		setStatic(PhoneUtils.class, "screenWidth", 0);
		setStatic(CpuManager.class, "_instance", null);
		setStatic(AppManager.class, "am", null);
		setStatic(AppManager.class, "pm", null);
		setStatic(AppManager.class, "cpuManager", null);
		AppManager.runningProcess = new ArrayList<>();
		AppManager.installedAppList = new ArrayList<>();
		AppManager.appPkgSize.clear();
		AppManager.appCpu.clear();
		AppManager.totalProcessSize = 0;
		AppManager.allAppCacheSize = 0;
		FileUtils.totalApkSize = 0;
		FileUtils.totalAdsTrashSize = 0;
		FileUtils.totalAppCacheSize = 0;
		setStatic(com.pribevo.Util.PowerManager.class, "wifiManager", null);
		setStatic(com.pribevo.Util.PowerManager.class, "connectManager", null);
		setStatic(SelfAppWall.class, "appList", new ArrayList<>());
		RunningAppListAdapter.appList = null;
		setStatic(com.pribevo.phonecleaner.UninstallAppActivity.class, "adapter", null);
		MainActivity.isNeedRefreshScore = false;
		MainActivity.clearWhat = 0;
		AdsUtils.mContext = null;
		AdsUtils.initActive = false;
		AdsUtils.refreshConfigNum = 0;
		AdsUtils.initNeedInstallAppNum = 2;
		com.pribevo.phonecleaner.WelcomeActivity.XFAD_INTERVAL_M = 1;
		XFNativeAdActivity.setStartClass(MainActivity.class);
	}

	public static SharedPreferences prefs() {
		return context().getSharedPreferences("settingss", Context.MODE_PRIVATE);
	}

	/** An online parameter, as the analytics service would hand it over. */
	public static void config(String key, String value) {
		context().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	public static String channel() {
		return com.pribevo.utils.Utils.getMeteDate(context(), "UMENG_CHANNEL");
	}

	/** External storage mounted, 1000 blocks of which 400 free. */
	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
	}

	/** Radios and brightness, as PowerManager reads them. */
	public static void device(boolean wifi, boolean bluetooth, int brightness) {
		((android.net.wifi.WifiManager) context().getSystemService(Context.WIFI_SERVICE))
				.setWifiEnabled(wifi);
		shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
		android.provider.Settings.System.putInt(context().getContentResolver(),
				"screen_brightness", brightness);
	}

	/** An installed user app with one activity, its code taking codeSize bytes. */
	public static void installApp(String packageName, int uid, long codeSize) {
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.processName = packageName;
		info.applicationInfo.uid = uid;
		info.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_INSTALLED;
		android.content.pm.ActivityInfo activity = new android.content.pm.ActivityInfo();
		activity.packageName = packageName;
		activity.name = packageName + ".Main";
		activity.applicationInfo = info.applicationInfo;
		info.activities = new android.content.pm.ActivityInfo[] { activity };
		android.content.pm.PackageStats stats = new android.content.pm.PackageStats(packageName);
		stats.codeSize = codeSize;
		shadowOf(context().getPackageManager()).addPackage(info, stats);
	}

	/**
	 * An installed app running as a process of its name, next to the processes already running,
	 * with the given memory (needs DeviceShadows.Memory).
	 */
	public static void runningApp(String packageName, int pid, int pssKb) {
		installApp(packageName, 10000 + pid, 0);
		android.app.ActivityManager am = (android.app.ActivityManager) context()
				.getSystemService(Context.ACTIVITY_SERVICE);
		java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes =
				new ArrayList<>(am.getRunningAppProcesses());
		processes.add(new android.app.ActivityManager.RunningAppProcessInfo(packageName, pid, null));
		shadowOf(am).setProcesses(processes);
		DeviceShadows.Memory.pssByPid.put(pid, pssKb);
	}

	public static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) context()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** Starts the stand-in server and points every server URL of the app at it. */
	public static StandInServer startServer(boolean appConfigOpen, String adType) throws Exception {
		StandInServer server = new StandInServer(appConfigOpen, adType);
		server.start();
		setStatic(com.pribevo.Util.PointServerUtils.class, "queryProUrl",
				server.url(StandInServer.PRO_USER_PATH));
		ServerUtils.queryUrl = server.url(StandInServer.APP_CONFIG_PATH);
		XFNativeAdActivity.adUrl = server.url(StandInServer.AD_PATH);
		setStatic(com.pelviro.adtest.MainActivity.class, "adUrl", server.url(StandInServer.AD_PATH));
		return server;
	}

	/**
	 * Delivers a broadcast as the system does to the receivers the manifest declares (Robolectric
	 * registers none of them from a binary manifest).
	 */
	public static void systemBroadcast(Intent intent) {
		for (android.content.pm.ResolveInfo info : context().getPackageManager()
				.queryBroadcastReceivers(intent, 0)) {
			try {
				((android.content.BroadcastReceiver) Class.forName(info.activityInfo.name)
						.newInstance()).onReceive(context(), intent);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets an answer that has reached the app's HTTP thread arrive on the main looper. */
	public static void settle() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle(10);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Runs the main looper, 50 ms of its clock at a time, until the condition holds: worker
	 * threads post their results there.
	 */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle(50);
		}
	}

	/** The activity the given one started last, built and resumed as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
