/*
 * Robolectric tests for the app's online settings and install bookkeeping. They cover how
 * UmengUtils reads switches, numbers and texts, and how the ads flag follows the channel's value.
 * They also cover the installed-package list and the daily install count, each kept both in
 * preferences and in a file under FileUitl.getHomePath(). The rest check how package broadcasts
 * change stored counters and events, and how RecommendedUtils orders the app list. Every test
 * starts from setUp and shares state only through those preferences, files and the log.
 */
package com.pribevo.utils;

import static com.pribevo.TestSupport.config;
import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pribevo.TestSupport;
import com.pribevo.applist.AppInfo;
import com.pribevo.applist.RecommendedUtils;
import com.pribevo.phonecleaner.AboutusActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Online switches, install records, recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {
	private Context context;

	@Before
	public void setUp() {
		// Clearing earlier state first lets each test's exact preference and file values hold.
		TestSupport.resetApp();
		TestSupport.mountStorage();
		Robolectric.buildActivity(AboutusActivity.class).setup();
		context = TestSupport.context();
	}

	@Test
	public void switchesNumbersAndTextsFromTheOnlineConfig() {
		// Switches are case-sensitive: only "on" reads true, so "ON" reads false.
		config("a", "on");
		config("b", "ON");
		config("n", "7");
		config("x", "seven");
		assertTrue(UmengUtils.getSwitherConfigParams(context, "a"));
		assertFalse(UmengUtils.getSwitherConfigParams(context, "b"));
		assertFalse(UmengUtils.getSwitherConfigParams(context, "missing"));
		// For an absent key, the CanNUll variant answers true where the plain switch answers
		// false.
		assertTrue(UmengUtils.getSwitherConfigParamsCanNUll(context, "missing"));
		assertFalse(UmengUtils.getSwitherConfigParamsCanNUll(context, "b"));
		assertEquals(7, UmengUtils.getIntConfig(context, "n"));
		// A non-numeric text and an absent key both read as 0, and an absent text reads as "".
		assertEquals(0, UmengUtils.getIntConfig(context, "x"));
		assertEquals(0, UmengUtils.getIntConfig(context, "missing"));
		assertEquals("seven", UmengUtils.getConfigParams(context, "x"));
		assertEquals("", UmengUtils.getConfigParams(context, "missing"));

		// Absent or "off" under the channel's name keeps ads off; only "on" turns them on.
		assertFalse(com.pribevo.Util.AdsUtils.isNeedShowAds(context));
		config(TestSupport.channel(), "off");
		assertFalse(com.pribevo.Util.AdsUtils.isNeedShowAds(context));
		config(TestSupport.channel(), "on");
		assertTrue(com.pribevo.Util.AdsUtils.isNeedShowAds(context));
	}

	/**
	 * The file holding the installed-package list, which the test reads and overwrites directly.
	 */
	private static String packageFile() {
		return FileUitl.getHomePath() + FileUitl.getnInstalledPackageFile(TestSupport.context());
	}

	@Test
	public void installedPackagesKeepTheLongerCopyAndRestoreTheOther() {
		AdsUtils.saveInstalledPackage("com.example.a");
		AdsUtils.saveInstalledPackage("com.example.b");
		// Packages join with ";" in saving order, and the preference and the file hold the same
		// text.
		assertEquals("com.example.a;com.example.b", prefs().getString("installedApps", ""));
		assertEquals("com.example.a;com.example.b", FileUitl.readTextString(packageFile()));

		// With the preference gone, both packages still come back from the file and are written
		// back into the preference.
		prefs().edit().remove("installedApps").commit();
		assertEquals(new HashSet<>(Arrays.asList("com.example.a", "com.example.b")),
				AdsUtils.getInstalledPackages().keySet());
		assertEquals("com.example.a;com.example.b", prefs().getString("installedApps", ""));

		// With the file cut to one entry, the two-entry preference wins and is written back over
		// the file.
		FileUitl.writeIntoText(packageFile(), "com.example.a");
		assertEquals(2, AdsUtils.getInstalledPackages().size());
		assertEquals("com.example.a;com.example.b", FileUitl.readTextString(packageFile()));
	}

	@Test
	public void todaysInstallCountStartsAgainOnANewDay() {
		AdsUtils.addAInstallAppNum(1);
		AdsUtils.addAInstallAppNum(2);
		// 1 + 2 gives 3, stored as "<today>:3".
		assertEquals(3, AdsUtils.getTodayInstallAppNum());
		assertEquals(DateUtils.getCurrentDate() + ":3", prefs().getString("todayInstallNum", ""));
		// The file copy wins when it is higher.
		FileUitl.writeIntoText(FileUitl.getHomePath() + FileUitl.getnInstalledNumFile(context),
				DateUtils.getCurrentDate() + ":5");
		assertEquals(5, AdsUtils.getTodayInstallAppNum());
		// A count dated another day reads as 0, so the next add stores "<today>:1".
		AdsUtils.saveTodayInstallAppNum("2000-01-01:5");
		assertEquals(0, AdsUtils.getTodayInstallAppNum());
		AdsUtils.addAInstallAppNum(1);
		assertEquals(DateUtils.getCurrentDate() + ":1", prefs().getString("todayInstallNum", ""));
	}

	@Test
	public void uninstallLowersTheBaselineAndInstallsOfTheMakersAppsAreReported() {
		// Removing a package lowers proNum from 40 to 39 and stores -1 as LastAddPointAppsNum.
		prefs().edit().putInt("proNum", 40).commit();
		TestSupport.systemBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.a")));
		assertEquals(39, prefs().getInt("proNum", 0));
		assertEquals(-1, prefs().getInt("LastAddPointAppsNum", 0));

		// With the log cleared, com.example.a gives no RecommendedAppInstalled event while
		// com.pribevo.flashlight gives exactly one.
		ShadowLog.clear();
		TestSupport.systemBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.a")));
		TestSupport.systemBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.pribevo.flashlight")));
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			if (item.msg.startsWith("event:RecommendedAppInstalled")) {
				events.add(item.msg);
			}
		}
		assertEquals(Arrays.asList("event:RecommendedAppInstalled,package:com.pribevo.flashlight"), events);
	}

	/**
	 * Package names in list order, with "+" after each app the list marks as installed.
	 */
	private static List<String> packages(List<AppInfo> apps) {
		List<String> names = new ArrayList<>();
		for (AppInfo app : apps) {
			names.add(app.getPackageName() + (app.isInstall() ? "+" : ""));
		}
		return names;
	}

	@Test
	public void recommendedAppsPutInstalledOnesLastAndDropThemWhenFourAreNew() {
		// Lines are name;package;icon;text. The two-field line is dropped, and the installed app
		// moves last with "+".
		TestSupport.installApp("com.example.have", 10201, 0);
		config("appList", "有;com.example.have;http://x/1.png;已装\n一;com.example.one;http://x/2.png;新\n"
				+ "坏行;com.example.bad\n二;com.example.two;http://x/3.png;新");
		assertEquals(Arrays.asList("com.example.one", "com.example.two", "com.example.have+"),
				packages(RecommendedUtils.getAppList(context)));
		// With four new apps listed, the installed one is left out.
		config("appList", "有;com.example.have;i;已装\n一;com.example.one;i;新\n二;com.example.two;i;新\n"
				+ "三;com.example.three;i;新\n四;com.example.four;i;新");
		assertEquals(Arrays.asList("com.example.one", "com.example.two", "com.example.three",
				"com.example.four"), packages(RecommendedUtils.getAppList(context)));
	}
}
