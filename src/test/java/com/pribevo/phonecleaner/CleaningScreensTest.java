/*
 * Exercises the phone cleaner's home actions, memory acceleration, trash cleaning, power saving
 * and the app manager, along with their result pages, the about page and the recommended-app
 * result page. The Memory and Traffic shadows supply per-process PSS and per-uid received bytes.
 * Most tests build MainActivity through home(), tap a button and follow the started intent with
 * TestSupport.next. They wait for worker threads by advancing the main looper, then build the
 * result activity from the result intent to check its text. Static fields such as
 * MainActivity.clearWhat, isNeedRefreshScore and the adapters' appList are read directly.
 */
package com.pribevo.phonecleaner;

import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pribevo.DeviceShadows;
import com.pribevo.TestSupport;
import com.pribevo.Util.AdInfoVo;
import com.pribevo.Util.AppManager;
import com.pribevo.Util.MemoryUtils;
import com.pribevo.adpter.RecommandAppListAdapter;
import com.pribevo.adpter.RunningAppListAdapter;
import com.pribevo.adpter.UninstallAppListAdapter;
import com.pribevo.vo.InstalledApp;
import com.umeng.fb.CustomActivity;
import com.pribevo.cleaner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The cleaning screens, their result pages and the about page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceShadows.Memory.class, DeviceShadows.Traffic.class })
public class CleaningScreensTest {

	@Before
	public void setUp() {
		TestSupport.resetApp();
		TestSupport.mountStorage();
		// Wi-Fi on, Bluetooth off, brightness 120: the power test's first estimate depends on
		// these values.
		TestSupport.device(true, false, 120);
	}

	private static MainActivity home() {
		// Both keys are committed before the activity is built, so MainActivity's start-up reads
		// them.
		prefs().edit().putLong("clearTime", System.currentTimeMillis()).putInt("lastScore", 80)
				.commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The clock moved 50 ms at a time, so that each frame's layout lets the next messages run. */
	private static void frames(int millis) {
		// Steps of 50 ms, rounded up: frames(1000) makes 20 calls to idle, and frames(6700) makes
		// 134.
		for (int i = 0; i < millis; i += 50) {
			TestSupport.idle(50);
		}
	}

	/** Free memory as this percentage of the total the app reads. */
	private static void freeMemoryPercent(int percent) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		long totalMb = MemoryUtils.getTotalMemoryInt(TestSupport.context());
		// MB to bytes, rounded up to a whole MB. For example, with a 2048 MB total at 30 percent,
		// (61440 + 99) / 100 = 615 MB, shifted left by 20 gives bytes; the shift binds after the
		// division.
		info.availMem = (totalMb * percent + 99) / 100 << 20;
		shadowOf((ActivityManager) TestSupport.context().getSystemService(Context.ACTIVITY_SERVICE))
				.setMemoryInfo(info);
	}

	@Test
	public void accelerationKillsTheCheckedProcessesAndShowsTheGain() throws Exception {
		// PSS is given in KB: 20480 and 10240, that is 20 MB and 10 MB.
		TestSupport.runningApp("com.example.game", 4242, 20480);
		TestSupport.runningApp("com.example.chat", 4343, 10240);
		freeMemoryPercent(30);
		MainActivity home = home();
		// The running-process list fills on a worker thread; the button is tapped only once both
		// processes are in it.
		TestSupport.waitFor(() -> AppManager.runningProcess.size() == 2);
		home.findViewById(R.id.fasterBtn).performClick();
		ClearMemoryActivity clear = TestSupport.next(home, ClearMemoryActivity.class);
		ListView list = (ListView) clear.findViewById(R.id.appList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("可清理2个进程，共31M", text(clear, R.id.txtScanning));
		// Untick the chat app's row: it is kept.
		list.getAdapter().getView(1, null, list).performClick();

		clear.findViewById(R.id.clearAll).performClick();
		// The kill thread leaves the shown list to the UI thread, which redraws with it.
		ActivityManager am = (ActivityManager) TestSupport.context().getSystemService(Context.ACTIVITY_SERVICE);
		// The kill thread is not on the looper, so this polls with real sleeps, for up to 5 s,
		// until the shadow records a killed package.
		long end = System.currentTimeMillis() + 5000;
		while (shadowOf(am).getBackgroundPackage() == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		Thread.sleep(100);
		// The main looper has not run since the kill, so the shown adapter still has both rows.
		assertEquals(2, list.getAdapter().getCount());
		// Free memory rises from 30 to 42 percent before the page finishes, so the reported
		// clearMemoryRate is 42 - 30 = 12.
		freeMemoryPercent(42);
		TestSupport.waitFor(() -> clear.isFinishing());
		Intent result = shadowOf(clear).getNextStartedActivity();
		assertEquals(ClearMemoryResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(12, result.getIntExtra("clearMemoryRate", -1));
		// The shadow holds the last package killed: only the still-ticked game.
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertEquals(1, RunningAppListAdapter.appList.size());
		assertEquals("com.example.chat", RunningAppListAdapter.appList.get(0).getPackageName());
		assertTrue(MainActivity.isNeedRefreshScore);
		// clearWhat marks which cleaning ran last: 0 here, 1 for trash, 2 for uninstall, 3 for
		// power.
		assertEquals(0, MainActivity.clearWhat);
		ClearMemoryResultActivity page = Robolectric.buildActivity(ClearMemoryResultActivity.class,
				result).setup().get();
		assertEquals("12", text(page, R.id.clearMemory));

		// Within 2 minutes the home button shows the optimal state instead.
		home.findViewById(R.id.fasterBtn).performClick();
		TestSupport.next(home, OptimalStateMemoryActivity.class);
	}

	@Test
	public void accelerationWithinTwoMinutesOpensTheClearWhenMemoryFell() {
		TestSupport.runningApp("com.example.game", 4242, 20480);
		// With a clear recorded just now and avgScore 40, 35 percent free still opens the clear
		// screen, while 36 percent opens the optimal state.
		prefs().edit().putLong("lastClearMemoryTime", System.currentTimeMillis())
				.putInt("avgScore", 40).commit();
		freeMemoryPercent(35);
		MainActivity home = home();
		TestSupport.waitFor(() -> AppManager.runningProcess.size() == 1);
		home.findViewById(R.id.fasterBtn).performClick();
		TestSupport.next(home, ClearMemoryActivity.class);
		freeMemoryPercent(36);
		home.findViewById(R.id.fasterBtn).performClick();
		TestSupport.next(home, OptimalStateMemoryActivity.class);
	}

	@Test
	public void accelerationWithNothingRunningShowsTheOptimalState() {
		// No running apps are registered, so the process list is empty and the tap goes straight
		// to the optimal state.
		MainActivity home = home();
		TestSupport.idle(100);
		home.findViewById(R.id.fasterBtn).performClick();
		TestSupport.next(home, OptimalStateMemoryActivity.class);
	}

	// Writes that many zero bytes under external storage, creating parent folders as needed.
	private static File file(String path, int bytes) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
		return file;
	}

	@Test
	public void trashCleanDeletesTheTickedCategoriesAndShowsTheAmount() throws Exception {
		// Category sizes are shown in units of 1000 bytes (300000 shows as "300k"), while the
		// total is in units of 1024 bytes, truncated: 600000 / 1024 = 585.9, which shows 585.
		File ads = file("ads/banner.dat", 300000);
		File cache = file("cache/thumbs.dat", 200000);
		File apk = file("Download/old.apk", 100000);
		// A prior running total of 1000 bytes, which the cleared amount is added to.
		prefs().edit().putLong("totalClearTrash", 1000).commit();
		MainActivity home = home();
		home.findViewById(R.id.clearBtn).performClick();
		ClearTrashActivity trash = TestSupport.next(home, ClearTrashActivity.class);
		// isScaning and the label are both checked, because the label alone could be set before
		// the flag changes.
		TestSupport.waitFor(() -> !trash.isScaning && "扫描完成".equals(text(trash, R.id.txtScanning)));
		assertEquals("300k", text(trash, R.id.txt_ads_size));
		assertEquals("200k", text(trash, R.id.txt_cache_size));
		assertEquals("100k", text(trash, R.id.txt_apk_size));
		assertEquals("585", text(trash, R.id.totalScanMemory));
		// Untick the cache: its files stay.
		trash.findViewById(R.id.cacheLay).performClick();
		// With the cache unticked, 400000 / 1024 = 390.6, which shows 390.
		assertEquals("390", text(trash, R.id.totalScanMemory));

		trash.findViewById(R.id.clearAll).performClick();
		assertTrue(MainActivity.isNeedRefreshScore);
		assertEquals(1, MainActivity.clearWhat);
		// Deletion runs off the main thread, so the wait also covers both ticked files
		// disappearing.
		TestSupport.waitFor(() -> trash.isFinishing() && !ads.exists() && !apk.exists());
		assertTrue(cache.exists());
		Intent result = shadowOf(trash).getNextStartedActivity();
		// Only the ticked categories are counted: 300000 + 100000. The running total is 1000 +
		// 400000 = 401000, shown as "401k".
		assertEquals(400000, result.getLongExtra("clearMemory", 0));
		assertEquals(401000, result.getLongExtra("totalClearTrash", 0));
		assertEquals(401000, prefs().getLong("totalClearTrash", 0));
		ClearTrashResultActivity page = Robolectric.buildActivity(ClearTrashResultActivity.class,
				result).setup().get();
		assertEquals("390", text(page, R.id.clearMemory));
		assertEquals("K", text(page, R.id.txtUnit));
		assertEquals("累计清理垃圾：401k", text(page, R.id.totalClear));

		// Within 5 minutes the home button shows the optimal state instead.
		home.findViewById(R.id.clearBtn).performClick();
		// The optimal-state page shows the same stored running total.
		OptimalStateActivity optimal = TestSupport.next(home, OptimalStateActivity.class);
		assertEquals("累计清理垃圾：401k", text(optimal, R.id.totalClear));
	}

	@Test
	@Config(shadows = DeviceShadows.SlowStorage.class)
	public void trashScanWaitsForASlowFileSearch() throws Exception {
		file("Download/old.apk", 100000);
		// hold must come before the screen is built, or the worker's storage check would read null
		// latches. Only threads without a looper block, so the main thread keeps running.
		DeviceShadows.SlowStorage.hold();
		try {
			ClearTrashActivity trash = Robolectric.buildActivity(ClearTrashActivity.class).setup().get();
			TestSupport.idle(100);
			// This proves the file search is blocked inside getExternalStorageState before any
			// looper time passes.
			assertTrue(DeviceShadows.SlowStorage.reached.await(5, TimeUnit.SECONDS));
			// 6700 ms of main-looper time pass while the worker is blocked; the scan must still be
			// running, so it cannot end on time alone.
			frames(1340 * 5);
			assertTrue(trash.isScaning);
			DeviceShadows.SlowStorage.open.countDown();
			TestSupport.waitFor(() -> !trash.isScaning && "扫描完成".equals(text(trash, R.id.txtScanning)));
			assertEquals("100k", text(trash, R.id.txt_apk_size));
		} finally {
			// Releases the worker even after a failed assertion, so it is not left blocked.
			DeviceShadows.SlowStorage.open.countDown();
		}
	}

	@Test
	public void powerSavingEstimatesSwitchesAndAddsTheMinutesSaved() {
		// A sticky broadcast with level 37 of scale 50, which the page shows as 74 percent.
		TestSupport.context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 37).putExtra("scale", 50));
		// A prior total of 100 minutes saved.
		prefs().edit().putLong("totalStandbyTimeSaved", 100).commit();
		MainActivity home = home();
		home.findViewById(R.id.powerLayer).performClick();
		PowerOptimizeActivity power = TestSupport.next(home, PowerOptimizeActivity.class);
		TestSupport.idle(100);
		// 74 × 20.5 = 1517 minutes before the factors; with all three factors it comes to about
		// 1409 minutes, 23 h 29 min.
		assertEquals("74", text(power, R.id.persent));
		// 20.5 min a percent, Wi-Fi on 0.97, memory clearing 1.01, brightness 120 about 0.948.
		assertEquals("预估续航时间:23小时29分", text(power, R.id.txtRemainingTime));
		// Turning Wi-Fi off removes its 0.97 factor: 1517 × 1.01 × 0.948 ≈ 1452 minutes, 24 h 12
		// min.
		power.findViewById(R.id.wifiLay).performClick();
		assertFalse(((WifiManager) TestSupport.context().getSystemService(Context.WIFI_SERVICE))
				.isWifiEnabled());
		assertEquals("剩余续航时间:24小时12分", text(power, R.id.txtRemainingTime));
		// Tapping memory removes its 1.01 factor, leaving 1517 × 0.948 ≈ 1438 minutes, 23 h 58
		// min.
		power.findViewById(R.id.memoryLay).performClick();
		assertEquals("预估续航时间:23小时58分", text(power, R.id.txtRemainingTime));
		// Brightness 200 is about 0.914: the estimate follows the new value at once.
		((SeekBar) power.findViewById(R.id.seekbar)).setProgress(200);
		// 1517 × 0.914 ≈ 1386 minutes, 23 h 6 min, with neither the Wi-Fi nor the memory factor
		// applied.
		assertEquals("预估续航时间:23小时6分", text(power, R.id.txtRemainingTime));

		power.findViewById(R.id.clearAll).performClick();
		assertEquals(3, MainActivity.clearWhat);
		TestSupport.waitFor(() -> power.isFinishing());
		Intent result = shadowOf(power).getNextStartedActivity();
		assertEquals(PowerResultActivity.class.getName(), result.getComponent().getClassName());
		// The minutes saved depend on timing, so only the sign is checked, along with how it is
		// added to the stored total and shown on the page.
		int saved = result.getIntExtra("standbyTimeSaved", -1);
		assertTrue(saved >= 0);
		assertEquals(100 + saved, prefs().getLong("totalStandbyTimeSaved", 0));
		PowerResultActivity page = Robolectric.buildActivity(PowerResultActivity.class, result)
				.setup().get();
		assertEquals("" + saved, text(page, R.id.clearMemory));

		// Within 3 minutes the home button shows the optimal state instead.
		home.findViewById(R.id.powerLayer).performClick();
		OptimalStatePowerActivity optimal = TestSupport.next(home, OptimalStatePowerActivity.class);
		long total = 100 + saved;
		// Whole hours and the remaining minutes: a total of 130, for example, shows as 2 hours and
		// 10 minutes.
		assertEquals("累积省电：" + total / 60 + "小时" + total % 60 + "分钟", text(optimal, R.id.totalClear));

		// Left before its bar ends, the page opens no result screen and saves nothing.
		ActivityController<PowerOptimizeActivity> left = Robolectric.buildActivity(
				PowerOptimizeActivity.class).setup();
		left.get().findViewById(R.id.clearAll).performClick();
		frames(1000);
		left.pause().stop().destroy();
		frames(10000);
		assertEquals(null, shadowOf(left.get()).peekNextStartedActivity());
		assertEquals(total, prefs().getLong("totalStandbyTimeSaved", 0));
	}

	// The order of the adapter's static list is the order shown on screen.
	private static List<String> shownApps() {
		List<String> names = new ArrayList<>();
		for (InstalledApp app : UninstallAppListAdapter.appList) {
			names.add(app.getInfo().packageName);
		}
		return names;
	}

	@Test
	public void appManagerListsUserAppsSortsFourWaysAndUninstallsTheChecked() {
		// a: 1 MB, 300 bytes received; b: 3 MB, 100 bytes; c: 2 MB, nothing, but the most CPU.
		TestSupport.installApp("com.example.a", 10101, 1 << 20);
		// Code sizes of 1, 3 and 2 MB. The system package installed below has FLAG_SYSTEM set and
		// must not appear, leaving 3 apps.
		TestSupport.installApp("com.example.b", 10102, 3 << 20);
		TestSupport.installApp("com.example.c", 10103, 2 << 20);
		PackageInfo system = new PackageInfo();
		system.packageName = "com.example.system";
		system.applicationInfo = new ApplicationInfo();
		system.applicationInfo.packageName = system.packageName;
		system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		PackageManager pm = TestSupport.context().getPackageManager();
		shadowOf(pm).installPackage(system);
		DeviceShadows.Traffic.rxByUid.put(10101, 300L);
		DeviceShadows.Traffic.rxByUid.put(10102, 100L);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// WelcomeActivity loads package sizes on a worker thread; the wait ensures all three are
		// in before the screen is built.
		TestSupport.waitFor(() -> AppManager.appPkgSize.size() >= 3);
		AppManager.appCpu.put("com.example.c", 500.0);
		// 2300 ms lets the welcome screen open home.
		TestSupport.idle(2300);
		MainActivity home = TestSupport.next(welcome, MainActivity.class);
		home.findViewById(R.id.appsBtn).performClick();
		ActivityController<UninstallAppActivity> controller = Robolectric.buildActivity(
				UninstallAppActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		UninstallAppActivity apps = controller.get();
		TestSupport.waitFor(() -> ((ListView) apps.findViewById(R.id.appList)).getAdapter() != null);
		assertEquals(3, UninstallAppListAdapter.appList.size());

		apps.findViewById(R.id.sizeRank).performClick();
		// Size order is largest first: b 3 MB, c 2 MB, a 1 MB. Traffic order is most received
		// first: a 300, b 100, c 0.
		assertEquals(Arrays.asList("com.example.b", "com.example.c", "com.example.a"), shownApps());
		apps.findViewById(R.id.trafficRank).performClick();
		assertEquals(Arrays.asList("com.example.a", "com.example.b", "com.example.c"), shownApps());
		apps.findViewById(R.id.powerRank).performClick();
		assertEquals(Arrays.asList("com.example.c", "com.example.a", "com.example.b"), shownApps());
		apps.findViewById(R.id.frequencyRank).performClick();
		assertEquals(Arrays.asList("com.example.b", "com.example.a", "com.example.c"), shownApps());

		ListView list = (ListView) apps.findViewById(R.id.appList);
		// Tapping each row ticks all three apps.
		for (int i = 0; i < 3; i++) {
			list.getAdapter().getView(i, null, list).performClick();
		}
		apps.findViewById(R.id.uninstallBtn).performClick();
		assertEquals(2, MainActivity.clearWhat);
		Set<String> asked = new HashSet<>();
		for (int i = 0; i < 3; i++) {
			// There is one ACTION_DELETE per ticked app, but their order is not fixed, so the
			// package URIs are compared as a set.
			Intent delete = shadowOf(apps).getNextStartedActivity();
			assertEquals(Intent.ACTION_DELETE, delete.getAction());
			asked.add(delete.getDataString());
		}
		assertEquals(new HashSet<>(Arrays.asList("package:com.example.a", "package:com.example.b",
				"package:com.example.c")), asked);
		// The system's uninstall prompts cover the list while they remove the apps.
		controller.pause();
		shadowOf(pm).removePackage("com.example.a");
		shadowOf(pm).removePackage("com.example.b");
		shadowOf(pm).removePackage("com.example.c");
		controller.resume();
		TestSupport.waitFor(() -> shadowOf(apps).peekNextStartedActivity() != null);
		Intent result = shadowOf(apps).getNextStartedActivity();
		assertEquals(UninstallResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(3, result.getLongExtra("uninstallApps", 0));
		assertEquals(6 << 20, result.getLongExtra("uninstallAppSize", 0));
	}

	@Test
	public void appManagerIgnoresTapsBeforeItsListHasLoaded() {
		// Only create runs, so the list has not loaded yet; every rank and uninstall tap must do
		// nothing and start nothing.
		UninstallAppActivity apps = Robolectric.buildActivity(UninstallAppActivity.class).create().get();
		for (int id : new int[] { R.id.sizeRank, R.id.trafficRank, R.id.powerRank, R.id.frequencyRank,
				R.id.uninstallBtn }) {
			apps.findViewById(id).performClick();
		}
		assertEquals(null, shadowOf(apps).peekNextStartedActivity());
		// Lets the background load finish within this test.
		TestSupport.waitFor(() -> ((ListView) apps.findViewById(R.id.appList)).getAdapter() != null);
	}

	@Test
	public void aboutPageShowsTheVersionAndOpensFeedback() {
		MainActivity home = home();
		home.findViewById(R.id.feedback).performClick();
		AboutusActivity about = TestSupport.next(home, AboutusActivity.class);
		assertEquals("版本号：1.0", text(about, R.id.txtVersion));
		about.findViewById(R.id.feedbackLay).performClick();
		assertEquals(CustomActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	/** A result page with two recommended apps in the online config; the channel's switch as given. */
	private static OptimalStateActivity resultPage(String channelSwitch) {
		// The appWallList value names the config keys, separated by ";". Each entry is
		// newline-separated: name, icon URL, description, a "-" field, a number and a package.
		TestSupport.config("appWallList", "one;two");
		TestSupport.config("one", "应用一\nhttp://127.0.0.1:9/one.png\n好用\n-\n5\ncom.example.one");
		TestSupport.config("two", "应用二\nhttp://127.0.0.1:9/two.png\n更好用\n-\n9\ncom.example.two");
		// The channel's own switch is stored under the channel name read from the manifest's
		// UMENG_CHANNEL meta-data.
		TestSupport.config(TestSupport.channel(), channelSwitch);
		OptimalStateActivity page = Robolectric.buildActivity(OptimalStateActivity.class).setup().get();
		TestSupport.waitFor(() -> ((ListView) page.findViewById(R.id.appList)).getCount() == 2);
		return page;
	}

	@Test
	public void resultPageListsRecommendedAppsByWeightAndPullsUpAdsForUnpaidUsers() {
		OptimalStateActivity page = resultPage("on");
		// The entry whose number is 9 comes before the one with 5, both in the header and in the
		// list.
		assertEquals("应用二", text(page, R.id.firstAppName));
		assertEquals("更好用", text(page, R.id.firstAppContent));
		ListView list = (ListView) page.findViewById(R.id.appList);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("应用二", ((TextView) first.findViewById(R.id.appName)).getText().toString());
		assertEquals("应用一", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.appName)).getText().toString());
		first.performClick();
		// A tap opens the market details URI for the package in the entry's last field.
		assertEquals("market://details?id=com.example.two",
				shadowOf(page).getNextStartedActivity().getDataString());

		assertEquals(View.VISIBLE, page.findViewById(R.id.bottomlay).getVisibility());
		// For a user without isactive, after 1500 ms the full ad layer shows and the bottom bar
		// and pro badge are hidden.
		TestSupport.idle(1500);
		assertEquals(View.VISIBLE, page.findViewById(R.id.fullAdslay).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.bottomlay).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.proUser).getVisibility());
	}

	@Test
	public void recommendedAppRowKeepsTheIconOfTheAppItNowShows() throws Exception {
		// This server serves the icon URL. The test stops it itself, because this class has no
		// tearDown.
		StandInServer server = TestSupport.startServer(false, "download");
		try {
			OptimalStateActivity page = Robolectric.buildActivity(OptimalStateActivity.class).setup().get();
			ListView list = (ListView) page.findViewById(R.id.appList);
			AdInfoVo loading = new AdInfoVo();
			loading.setSelfAds(true);
			loading.setIconUrl(server.url("/ad/image.png"));
			AdInfoVo known = new AdInfoVo();
			known.setSelfAds(true);
			Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			known.setIconBitmap(icon);
			RecommandAppListAdapter adapter = new RecommandAppListAdapter(page, Arrays.asList(loading, known));
			// A row starts loading its app's icon, then is reused for an app whose icon is known.
			View row = adapter.getView(0, null, list);
			adapter.getView(1, row, list);
			TestSupport.waitFor(() -> server.getRequests().contains("/ad/image.png"));
			// Five settles leave the pending icon load time to reach the main looper.
			for (int i = 0; i < 5; i++) {
				TestSupport.settle();
			}
			assertSame(icon, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable())
					.getBitmap());
		} finally {
			server.stop();
		}
	}

	@Test
	public void resultPageShowsPaidUsersTheBadgeAndNoAds() {
		// isactive set to true marks a paid user.
		prefs().edit().putBoolean("isactive", true).commit();
		OptimalStateActivity page = resultPage("on");
		TestSupport.idle(1500);
		assertEquals(View.VISIBLE, page.findViewById(R.id.proUser).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.fullAdslay).getVisibility());
	}

	@Test
	public void resultPageShowsNoAdsWhenTheChannelWantsNone() {
		// An empty channel switch hides the bottom bar entirely, GONE rather than INVISIBLE, and
		// no full ad appears.
		OptimalStateActivity page = resultPage("");
		TestSupport.idle(1500);
		assertEquals(View.GONE, page.findViewById(R.id.bottomlay).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.fullAdslay).getVisibility());
	}
}
