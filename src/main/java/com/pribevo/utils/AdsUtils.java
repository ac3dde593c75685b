/*
 * Keeps analytics setup, feature-unlock state and install-based gating in static fields that every
 * caller shares, so initContext must run before any method that reads mContext. Startup goes
 * through adsInit, which starts the analytics and feedback agents, schedules a delayed rate-dialog
 * check on myHandler, reads the required install count from online config and starts push. Unlock
 * is judged by comparing the current number of installed packages against a baseline stored in
 * preferences, with the target held in initNeedInstallAppNum. The installed-package list and
 * today's install count are kept both in preferences and in a file under FileUitl.getHomePath(),
 * and reads reconcile the two copies. Several dialog helpers show unlock prompts whose buttons
 * lead to showAppWall, which rotates through a configured list of wall names.
 */
package com.pribevo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.AnimDialog;
import cn.pedant.SweetAlert.CustomDialog;
import cn.trinea.android.common.util.StringUtils;

import com.pribevo.push.UmengPushUtils;
import com.pribevo.server.ServerUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsUtils {

	/**
	 * Activity used by nearly every method for preferences, package queries and toasts; set by
	 * initContext and replaced by showAppWall(Activity), so it holds the most recent Activity
	 * passed to either.
	 */
	public static Activity mContext;
	public static boolean isWdjInited;
	/**
	 * Set only by initTalkingData; onResume and destory check it so page events are sent only
	 * after TCAgent.init has run.
	 */
	private static boolean isInitTalkingData;
	/**
	 * The unlock dialog currently tracked, if any; onResume forwards to it, and the dismiss
	 * listeners of the two new-style dialogs set it back to null.
	 */
	private static PointAcitiveDialog pointAcitiveDialog;
	private static String wdjAppWallKey;
	public static int lastrefreshConfigTime;
	/**
	 * Number of config refreshes requested by isSwitcherOpen; at 5 or more, further refreshes
	 * depend on the time test there, and reSetRefreshConfigNum sets it back to zero.
	 */
	public static int refreshConfigNum;

	public static boolean isInitTalkingData() {
		return isInitTalkingData;
	}

	/**
	 * Starts TCAgent with the channel read from the app metadata key UMENG_CHANNEL, turns on
	 * uncaught-exception reporting, then sets the flag that onResume and destory check.
	 */
	public static void initTalkingData(Context context, String appId) {

		TCAgent.init(context, appId,
				Utils.getMeteDate(context, "UMENG_CHANNEL"));
		TCAgent.setReportUncaughtExceptions(true);
		isInitTalkingData = true;
	}

	/**
	 * Forwards the resume to the tracked unlock dialog and records a page start named after the
	 * package; exceptions are printed rather than thrown, which also covers mContext still being
	 * null.
	 */
	public static void onResume() {
		if (pointAcitiveDialog != null) {
			pointAcitiveDialog.onResume();
		}
		try {
			if (isInitTalkingData()) {
				TCAgent.onPageStart(mContext, mContext.getPackageName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the page opened in onResume under the same package name; errors are printed, not
	 * thrown.
	 */
	public static void destory() {
		try {
			if (isInitTalkingData()) {
				TCAgent.onPageEnd(mContext, mContext.getPackageName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isShowAppWall() {
		return false;
	}

	// show the rate dialog
	public static boolean isNeedShowRateDialog = true;

	/**
	 * Most helpers dereference mContext without a null check, so this must be called before
	 * adsInit or any of them.
	 */
	public static void initContext(Activity context) {
		mContext = context;

	}

	/**
	 * Turns on encrypted analytics, checks for updates, refreshes online config through both the
	 * current MobclickAgent and the older com.mobclick one, then syncs feedback.
	 * initServerNeenInstallAppNum and isactive later read values from this online config.
	 */
	public static void umengInit(Context context) {
		AnalyticsConfig.enableEncrypt(true);
		UmengUpdateAgent.update(context);
		MobclickAgent.updateOnlineConfig(context);
		com.mobclick.android.MobclickAgent.updateOnlineConfig(context);
		setUpUmengFeedback(context);
	}

	/**
	 * Whether the rate check is scheduled rests on the static isNeedShowRateDialog rather than on
	 * the isNeedShowRate argument; the message is delayed 7000 ms so it is handled after startup.
	 * The install target is then refreshed from online config and push is started, all through
	 * mContext.
	 */
	public static void adsInit(boolean isNeedShowRate) {
		umengInit(mContext);
		if (isNeedShowRateDialog) {
			Message msg = new Message();
			msg.what = SHOW_RATE_DIALOG;
			myHandler.sendMessageDelayed(msg, 7000);
		}
		initServerNeenInstallAppNum();
		UmengPushUtils.initPush(mContext);
	}

	/**
	 * Counts showAppWall calls that got past the network check in this process; it is not
	 * persisted.
	 */
	public static int openAppWallNum;

	/**
	 * 更新用户反馈.
	 * 
	 * @param context
	 */
	private static void setUpUmengFeedback(Context context) {

		// Pulls pending feedback replies and enables push notification for new ones.
		FeedbackAgent fb = new FeedbackAgent(context);
		fb.sync();
		fb.openFeedbackPush();
	}

	/**
	 * Message codes handled by myHandler.
	 */
	public static final int SHOW_RATE_DIALOG = 0;
	public static final int SHOW_APP_WALL = 1;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * loads AdsUtils. Messages are dropped while mContext is null. Each SHOW_RATE_DIALOG message
	 * bumps the stored launch counter useNum by one.
	 */
	public static Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mContext != null) {
				switch (msg.what) {
				case SHOW_RATE_DIALOG:
					try {
						int useNum = Preference.getPreference(mContext).getInt(
								"useNum", 0);

						// The counter is tested before it is incremented, so with 20 stored the
						// dialog appears and 21 is written; the values in between skip the dialog
						// until 50 is read, then 100.
						if (useNum == 20 || useNum == 50 || useNum == 100) {
							showRateDialog(
									mContext,
									mContext.getApplicationInfo().packageName);
						}
						Preference.getPreference(mContext).edit()
								.putInt("useNum", useNum + 1).commit();

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case SHOW_APP_WALL:
					showAppWall(mContext);
					break;
				}
				super.handleMessage(msg);
			}
		};
	};

	public static void initWaps(String appId, String appPid) {
	}

	public static boolean initWdj(String appKey, String appSecretKey) {

		return true;
	}

	public static void initWdj(final String appkey,
			final String appSecretKey, String appWallId, String cpId) {

	}

	public static void showWdjWall() {

	}

	/**
	 * How many new packages must appear beyond the stored baseline before the app counts as
	 * unlocked; defaults to 2 and is replaced by a non-zero online value in
	 * initServerNeenInstallAppNum.
	 */
	public static int initNeedInstallAppNum = 2;

	/**
	 * Records the baseline package count once: while the stored proNum is 0 or missing it saves
	 * the current installed count, so later calls keep the first value. The install comparisons
	 * treat a missing baseline as 0, so with 80 packages installed and no baseline all 80 would
	 * count as new.
	 */
	static void initCurrrentProNum() {
		if (Preference.getPreference(mContext).getInt("proNum", 0) <= 0) {
			Log.v("test", "init proNum");
			List<PackageInfo> packages = mContext.getPackageManager()
					.getInstalledPackages(0);
			Preference
					.getEditor(mContext).putInt("proNum", packages.size())
					.commit();
		}
	}

	private static int getSaveProNum() {
		return Preference.getPreference(mContext).getInt("proNum", 0);
	}

	private static int getLastAddPointAppsNum() {
		return Preference.getPreference(mContext).getInt("LastAddPointAppsNum",
				0);
	}

	/**
	 * Queries the PackageManager on every call; flags 0 returns all installed packages without
	 * extra details.
	 */
	private static int getCurrentProNum() {

		List<PackageInfo> packages = mContext.getPackageManager()
				.getInstalledPackages(0);
		Log.v("test", "getCurrentProNum():" + packages.size());
		return packages.size();
	}

	/**
	 * Sets a local default and then lets a non-zero online value override it, so the online value
	 * wins whenever one is configured.
	 */
	public static void setInitNeedInstallAppNum(int num) {
		initNeedInstallAppNum = num;
		initServerNeenInstallAppNum();
	}

	/**
	 * Reads active_need_install_app_num from online config; a missing, empty or non-numeric value,
	 * or 0, leaves initNeedInstallAppNum unchanged. Example: "5" sets the target to 5, while "abc"
	 * keeps the current 2.
	 */
	public static void initServerNeenInstallAppNum() {
		String needInstallNumString = UmengUtils.getConfigParams(mContext,
				"active_need_install_app_num");
		Log.v("test", "needInstallNumString:" + needInstallNumString);
		int needInstallNum = 0;
		if (needInstallNumString != null && !needInstallNumString.equals("")) {
			try {
				needInstallNum = Integer.parseInt(needInstallNumString);
			} catch (NumberFormatException e) {
			}
		}
		Log.v("test", "needInstallNum:" + needInstallNum);
		if (needInstallNum != 0) {
			initNeedInstallAppNum = needInstallNum;
		}
	}

	/**
	 * Appends to the reconciled semicolon-separated list, with no separator when the list is
	 * blank: "a;b" plus "c" becomes "a;b;c". Duplicates are not filtered here;
	 * getInstalledPackages collapses them into map keys.
	 */
	public static void saveInstalledPackage(String packageName) {
		String savedPackages = getInstalledPackagesString();
		if (StringUtils.isBlank(savedPackages)) {
			saveInstallPackages(packageName);
		} else {
			saveInstallPackages(savedPackages + ";" + packageName);
		}
	}

	/**
	 * Writes the "date:count" string to preferences and to the file, keeping the two copies that
	 * getTodayInstallAppNum later reconciles.
	 */
	public static void saveTodayInstallAppNum(String app) {
		Preference.getEditor(mContext).putString("todayInstallNum", app)
				.commit();
		FileUitl.writeIntoText(FileUitl.getHomePath()
				+ FileUitl.getnInstalledNumFile(mContext), app);
	}

	/**
	 * Adds to today's reconciled count and saves it under today's date; a count stored under an
	 * older date reads as 0, so the first call on a new day starts from addNum.
	 */
	public static void addAInstallAppNum(int addNum) {
		int installed = getTodayInstallAppNum() + addNum;
		saveTodayInstallAppNum(DateUtils.getCurrentDate() + ":" + installed);
	}

	/**
	 * Reads the "date:count" value from preferences and from the file, uses a copy only when it
	 * starts with DateUtils.getCurrentDate(), and parses the text after the first 11 characters,
	 * so the date prefix plus ":" must fill exactly those. The larger count wins and, if positive,
	 * is written back to both places. Example: preferences hold today with 2, the file holds today
	 * with 3, so 3 is returned and stored in both.
	 */
	public static int getTodayInstallAppNum() {
		int installedappNumInt = 0;

		int installedappNumInFileInt = 0;
		String installedappNum = Preference.getPreference(mContext).getString(
				"todayInstallNum", "");

		String installedappNumInFileString = FileUitl
				.readTextString(FileUitl.getHomePath()
						+ FileUitl.getnInstalledNumFile(mContext));

		if (!StringUtils.isBlank(installedappNum)
				&& installedappNum.startsWith(DateUtils.getCurrentDate())) {
			String num = installedappNum.substring(11, installedappNum.length());

			if (!StringUtils.isBlank(num)) {
				num = num.trim();
			}
			Log.v("test", "installed num:" + num);

			// A count that fails to parse leaves this copy at 0, so the other copy decides.
			try {
				installedappNumInt = Integer.parseInt(num);
			} catch (NumberFormatException e) {
			}

		}

		if (!StringUtils.isBlank(installedappNumInFileString)) {
			Log.v("test", "installedappNumInFileString:"
					+ installedappNumInFileString);
			if (installedappNumInFileString.startsWith(DateUtils
					.getCurrentDate())) {

				String num = installedappNumInFileString.substring(11,
						installedappNumInFileString.length());

				Log.v("test", "installedappNumInFileString num:" + num);

				if (!StringUtils.isBlank(num)) {
					num = num.trim();
				}
				try {
					installedappNumInFileInt = Integer.parseInt(num);
					Log.v("test", "installedappNumInFileInt num:" + num);
				} catch (NumberFormatException e) {
					Log.v("test", "installedappNumInFileInt num error");
					e.printStackTrace();
				}
			}
		}

		int intallNumlast = 0;
		if (installedappNumInFileInt > installedappNumInt) {
			intallNumlast = installedappNumInFileInt;
		} else {
			intallNumlast = installedappNumInt;
		}
		// Zero is not written back, so on a new day the old entries stay until a positive count is
		// saved.
		if (intallNumlast > 0) {
			saveTodayInstallAppNum(DateUtils.getCurrentDate() + ":"
					+ intallNumlast);
		}
		Log.v("test", "intallNumlast num :" + intallNumlast);
		return intallNumlast;
	}

	private static void saveInstallPackages(String packages) {

		Preference.getEditor(mContext).putString("installedApps", packages)
				.commit();
		// save to sdcard
		FileUitl.writeIntoText(FileUitl.getHomePath()
				+ FileUitl.getnInstalledPackageFile(mContext), packages);
	}

	/**
	 * Reconciles the preference and file copies: when both are non-blank the longer string wins,
	 * since saveInstalledPackage only appends; a blank copy yields the other, and both blank gives
	 * an empty string. Unlike getInstalledPackages it does not write the result back.
	 */
	public static String getInstalledPackagesString() {

		String installedapp = Preference.getPreference(mContext).getString(
				"installedApps", "");
		String installedappInFileString = FileUitl
				.readTextString(FileUitl.getHomePath()
						+ FileUitl.getnInstalledPackageFile(mContext));

		String installedAppLast = "";

		if (StringUtils.isBlank(installedappInFileString)
				&& StringUtils.isBlank(installedapp)) {

		} else {
			if (!StringUtils.isBlank(installedappInFileString)) {
				if (StringUtils.isBlank(installedapp)) {
					installedAppLast = installedappInFileString;
				} else {
					if (installedappInFileString.length() > installedapp
							.length()) {
						installedAppLast = installedappInFileString;
					} else {
						installedAppLast = installedapp;
					}
				}
			} else {
				installedAppLast = installedapp;
			}

		}
		return installedAppLast;
	}

	/**
	 * Same reconciliation as getInstalledPackagesString, then splits on ";" into a map whose keys
	 * and values are both the package name, which drops duplicates, and writes the chosen list
	 * back to both stores. Example: preferences "a;b", file "a;b;c" gives keys a, b and c, and
	 * both stores then hold "a;b;c".
	 */
	public static Map<String, String> getInstalledPackages() {

		Map<String, String> installedApps = new HashMap<String, String>();

		String installedapp = Preference.getPreference(mContext).getString(
				"installedApps", "");

		// get the installed apps stored in the file on the sdcard
		String installedappInFileString = FileUitl
				.readTextString(FileUitl.getHomePath()
						+ FileUitl.getnInstalledPackageFile(mContext));

		String installedAppLast = "";
		if (StringUtils.isBlank(installedappInFileString)
				&& StringUtils.isBlank(installedapp)) {

		} else {
			if (!StringUtils.isBlank(installedappInFileString)) {
				if (StringUtils.isBlank(installedapp)) {
					installedAppLast = installedappInFileString;
				} else {
					if (installedappInFileString.length() > installedapp
							.length()) {
						installedAppLast = installedappInFileString;
					} else {
						installedAppLast = installedapp;
					}
				}
			} else {
				installedAppLast = installedapp;
			}

			if (!StringUtils.isBlank(installedAppLast)) {

				String[] pcakges = installedAppLast.split(";");
				if (pcakges != null && pcakges.length > 0) {
					for (int i = 0; i < pcakges.length; i++) {
						installedApps.put(pcakges[i], pcakges[i]);
					}
				}

				saveInstallPackages(installedAppLast);
			}

		}

		return installedApps;
	}

	/**
	 * New packages since the baseline, clamped at 0 so removals below the baseline never show a
	 * negative count. Example: baseline 80, now 81 gives 1.
	 */
	public static int getAlreadyInstalled() {

		int num = getCurrentProNum() - getSaveProNum();
		if (num < 0) {
			num = 0;
		}

		return num;
	}

	/**
	 * Remaining installs needed to unlock: target minus new packages, with both steps clamped at
	 * 0. Example: target 2, baseline 80, now 81 gives 1; now 79 gives 2; now 85 gives 0.
	 */
	public static int getNeedInstalledNum() {
		int num = getCurrentProNum() - getSaveProNum();
		if (num < 0) {
			num = 0;
		}
		int neetInstallNum = initNeedInstallAppNum - num;
		if (neetInstallNum < 0) {
			neetInstallNum = 0;
		}
		return neetInstallNum;
	}

	/**
	 * Once the stored isactive flag is true it is returned without any package check. Otherwise
	 * unlocking needs current minus target to reach the baseline, that is at least target new
	 * packages, and meeting it persists isactive so later removals do not relock. Example:
	 * baseline 80, target 2, current 82 unlocks; 81 does not.
	 */
	public static boolean isInstalled() {
		boolean isActive = Preference.getPreference(mContext).getBoolean(
				"isactive", false);
		if (!isActive) {

			Log.v("test", "curretProNum:" + getCurrentProNum() + "getSaveProNum:" + getSaveProNum() +
					";initNeedInstallAppNum:" + initNeedInstallAppNum);

			if (getCurrentProNum() - initNeedInstallAppNum >= getSaveProNum()) {
				Preference.getEditor(mContext).putBoolean("isactive", true)
						.commit();
				isActive = true;
			} else {
				isActive = false;
			}
		}

		return isActive;

	}

	/**
	 * Result of the previous isactive call in this process; isactive sends alreadyActivie only
	 * when a true result follows a false one or comes first.
	 */
	public static boolean initActive = false;

	/**
	 * Whether has been activated
	 * 
	 * @return
	 */
	public static boolean isactive() {

		// The online config key is the channel name itself: a blank value or anything other than
		// "on" counts as unlocked, and only "on" falls back to the stored flag and then to
		// isInstalled, which can set it.
		MobclickAgent.updateOnlineConfig(mContext);

		String switcher = UmengUtils.getConfigParams(mContext,
				Utils.getMeteDate(mContext, "UMENG_CHANNEL"));
		boolean isactive = true;

		Log.v("test", "switcher1:" + switcher + " cchannel:"
				+ Utils.getMeteDate(mContext, "UMENG_CHANNEL"));

		if ((switcher == null || "".equals(switcher))) {
			isactive = true;
		} else {

			if (switcher.equals("on")) {
				isactive = Preference.getPreference(mContext).getBoolean(
						"isactive", false);

				Log.v("test", "isActive:" + isactive);

				if (isInstalled()) {
					isactive = true;
					Log.v("test", "isInstalled:" + isactive);
				}
			} else {

				isactive = true;
			}
		}
		// report the activation event only once
		if (!initActive) {
			if (isactive) {
				MobclickAgent.onEvent(mContext, "alreadyActivie");
			}
		}

		// A false result is stored too, so a later unlock in the same process still sends the
		// event once.
		initActive = isactive;
		return isactive;
	}

	/**
	 * Whether has been activated
	 * 
	 * @return
	 */
	public static boolean isactivePth() {

		// Returns the negation of UmengUtils.getSwitherConfigParams for the channel key;
		// isactiveSwitcher computes the same value.
		boolean isnotSwitch = UmengUtils.getSwitherConfigParams(mContext,
				Utils.getMeteDate(mContext, "UMENG_CHANNEL"));

		return !isnotSwitch;
	}

	public static boolean isactiveSwitcher() {

		boolean isnotSwitch = UmengUtils.getSwitherConfigParams(mContext,
				Utils.getMeteDate(mContext, "UMENG_CHANNEL"));

		return !isnotSwitch;
	}

	/**
	 * A true value stored under "isOpen" plus version code plus channel returns at once; the key
	 * changes with each version and channel, so a new one starts from false. Otherwise
	 * ServerUtils.rereshAppConfig is called when more than 2000 ms separate now from
	 * lastrefreshConfigTime or fewer than 5 refreshes have been counted, and the answer comes from
	 * the cached switcher config.
	 */
	public static boolean isSwitcherOpen(Context context,
			SwitcherChangeLisenner switcherChangeLisenner, String appId) {
		boolean isAppConfigOpen = false;
		try {
			int versionCode = PhoneUtils.getVersionCode(context);

			String savedTofileKey = "isOpen" + versionCode
					+ Utils.getMeteDate(mContext, "UMENG_CHANNEL");

			isAppConfigOpen = Preference.getPreference(mContext).getBoolean(
					savedTofileKey, false);
			if (!isAppConfigOpen) {
				if (System.currentTimeMillis() - lastrefreshConfigTime > 2000
						|| refreshConfigNum < 5) {
					ServerUtils.rereshAppConfig(context, appId,
							switcherChangeLisenner);
					refreshConfigNum++;
				}

				isAppConfigOpen = UmengUtils.getSwitherConfigParams(mContext,
						Utils.getMeteDate(mContext, "UMENG_CHANNEL"));

			} else {
				return isAppConfigOpen;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure counts as open, so an error reading the version or preferences does not
			// keep features closed.
			isAppConfigOpen = true;
		}
		return isAppConfigOpen;
	}

	public static void reSetRefreshConfigNum() {
		// Restores the allowance of five refreshes used by isSwitcherOpen.
		refreshConfigNum = 0;
	}

	/**
	 * set the current activation state
	 * 
	 * @param isActivie
	 */
	public static void setActive(boolean isActivie) {
		// Writes the same isactive flag that isInstalled and the 开启 buttons read; writing false
		// relocks until isInstalled passes again.
		Preference.getEditor(mContext).putBoolean("isactive", isActivie)
				.commit();
	}

	public static boolean isChannelSwitherON() {
		String switcher = "";
		try {
			// A metadata read failure leaves the key as an empty string instead of aborting the
			// switch lookup.
			switcher = Utils.getMeteDate(mContext, "UMENG_CHANNEL");
		} catch (Exception e) {

		}
		boolean isactive = UmengUtils.getSwitherConfigParams(mContext,
				switcher);

		return isactive;
	}

	private static int showIndex = 0;

	/**
	 * When set, showAppWall skips the rotation and goes to showAppWallWaps.
	 */
	static boolean isOnlyShowWaps = false;
	static boolean isOnlyShowDle = false;

	public static void setShowWapsOnly(boolean isOnlyShowWap) {
		isOnlyShowWaps = isOnlyShowWap;
	}

	public static void setShowDleOnly(boolean isOnlyShowDl) {
		isOnlyShowDle = isOnlyShowDl;
	}

	public static void showAppWall() {

		// Without a network a long toast asks the user to turn it on; otherwise mContext goes to
		// the Activity overload, which repeats the check.
		if (Utils.isNetok(mContext)) {
			showAppWall(mContext);
		} else {
			Toast.makeText(mContext, "请先开启网络才能下载应用！", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Records the time and open count, stores limit_install_num from online config (3 when missing
	 * or not positive), then picks the next name from the semicolon list in online key showAds,
	 * falling back to "waps;baitong". The index saved in lastShowAdIndex advances by one per call
	 * and wraps to 0, so with "waps;baitong" calls alternate waps, baitong, waps.
	 */
	public static void showAppWall(Activity context) {

		if (!Utils.isNetok(mContext)) {
			Toast.makeText(mContext, "请先开启网络才能下载应用！", Toast.LENGTH_LONG)
					.show();
		} else {
			Preference.getEditor(mContext)
					.putLong("lastshowWallTime", System.currentTimeMillis())
					.commit();
			// The network check above used the previous mContext; from here on the passed Activity
			// replaces it for every later caller.
			mContext = context;

			int canInstallNum = UmengUtils.getIntConfig(mContext,
					"limit_install_num");

			if (canInstallNum <= 0) {
				canInstallNum = 3;
			}

			Preference.getEditor(mContext)
					.putInt("canInstallNum", canInstallNum)
					.commit();

			mContext = context;
			Preference
					.getEditor(mContext)
					.putInt("openNum",
							Preference.getPreference(mContext).getInt(
									"openNum", 0) + 1).commit();

			String showAdsString = MobclickAgent.getConfigParams(mContext,
					"showAds");
			if (showAdsString == null || showAdsString.equals("")) {
				showAdsString = "waps;" + "baitong";
			}

			String[] showAds = showAdsString.split(";");

			if (showAds == null || showAds.length == 0) {
				showAds = "waps;wdj"
						.split(";");
			}
			int lastShowAdIndex = Preference.getPreference(mContext).getInt(
					"lastShowAdIndex", -1);

			lastShowAdIndex += 1;

			int thisShowAdindex = lastShowAdIndex;

			// Wrapping also covers a shorter list arriving from config. Example: stored 1 with two
			// names gives 2, which wraps to 0.
			if (thisShowAdindex >= showAds.length) {
				thisShowAdindex = 0;
			}

			String adName = showAds[thisShowAdindex];

			Log.v("test", "showadsName:" + adName);

			// The rotation index is still advanced and saved below even when this flag bypasses
			// it.
			if (isOnlyShowWaps) {
				showAppWallWaps();
			} else {
				// Names are trimmed, so "waps; baitong" still matches. Unknown names, and "dianle"
				// without a mounted card, reach the final branch and the wdj wall.
				if (adName.trim().equals("baitong")) {
					showAppWallBaitong();
				} else if (adName.trim().equals("waps")) {
					showAppWallWaps();
				} else if (adName.trim().equals("dianle")
						&& FileUitl.isSdcardMounted()) {
					// nothing is shown for this wall
				} else if (adName.trim().equals("wdj")) {
					if (isWdjInited) {
						AdsUtils.showWdjWall();
					} else {
						AdsUtils.showWdjWall();
					}
				} else {

					showWdjWall();
				}
			}

			Preference.getEditor(mContext)
					.putInt("lastShowAdIndex", thisShowAdindex).commit();

			openAppWallNum += 1;
		}
	}

	public static void showAppWallBaitong() {

	}

	public static void showAppWallWaps() {

	}

	/**
	 * Confirm opens the rating page for the given package through Utils.goRate; both buttons
	 * dismiss the dialog without animation.
	 */
	public static void showRateDialog(final Context context, final String packageName) {

		new CustomDialog(context, 0)
				.setMainContent("程序员哥哥跪求五星好评！")
				.setSubContent("没问题，爱你给一个好评！")
				.setIcon(R.drawable.popup_ok)
				.setSureBtnBgRes(R.drawable.btn_sure_yellow)
				.setCancelText("残忍拒绝")
				.setConfirmText("去评分")
				.showCancelButton(true)
				.setCancelClickListener(new AnimDialog.OnSweetClickListener() {
					@Override
					public void onClick(AnimDialog sweetAlertDialog) {
						sweetAlertDialog.dismissNoAnim();
					}
				})
				.setConfirmClickListener(new AnimDialog.OnSweetClickListener() {
					@Override
					public void onClick(AnimDialog sweetAlertDialog) {
						Utils.goRate(context, packageName);
						sweetAlertDialog.dismissNoAnim();
					}
				}).show();
	}

	/**
	 * The download button toasts and opens the wall; the 开启 button reads only the stored isactive
	 * flag, not a fresh package count, so it reports failure until isInstalled or setActive has
	 * set the flag.
	 */
	public static void showActiveAialogWithText(final Activity context, String text) {
		AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
		aboutDailog.setTitle("开启提示");
		aboutDailog.setMessage(text);
		aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Toast.makeText(context, "请下载并安装一个应用，谢谢您的使用", Toast.LENGTH_SHORT).show();
				showAppWall(mContext);
			}
		}).setNegativeButton("开启", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (Preference.getPreference(context).getBoolean("isactive", false)) {
					Toast.makeText(context, "开启成功，谢谢您的使用", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
					aboutDailog.setTitle("提示");
					aboutDailog.setMessage("您还未下载安装一个软件，开启失败!");
					aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							showAppWall(mContext);
							dialog.dismiss();
						}
					});
					aboutDailog.show();
				}
				dialog.dismiss();
			}
		});
		aboutDailog.show();
	}

	public static void showCustomDialog(final Activity context, String text, int color) {
		// Hands myHandler to DialogActivity through a static field before starting it, and passes
		// the text and color as the extras content and color.
		DialogActivity.handler = myHandler;
		Intent intent1 = new Intent(context, DialogActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent1.putExtra("color", color);
		intent1.putExtra("content", text);
		context.startActivity(intent1);
	}

	static int showDialogColor = 0;

	public static void showCustomDialog(final Activity context, String text) {
		DialogActivity.handler = myHandler;
		Intent intent1 = new Intent(context, DialogActivity.class);
		// A color extra is added only when setShowDialogColor has set a non-zero value, so 0 means
		// none is sent.
		if (showDialogColor != 0) {
			intent1.putExtra("color", showDialogColor);
		}
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent1.putExtra("content", text);
		context.startActivity(intent1);
	}

	public static void showCustomDialog(final Activity context) {
		DialogActivity.handler = myHandler;
		Intent intent1 = new Intent(context, DialogActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (showDialogColor != 0) {
			intent1.putExtra("color", showDialogColor);
		}
		// Built at call time from initNeedInstallAppNum and getAlreadyInstalled; with target 2 and
		// one new package the text states 2 and 1.
		intent1.putExtra("content", "成功就差一步!下载安装" + initNeedInstallAppNum + "个免费软件,开启全部功能!(您已安装" + getAlreadyInstalled()
				+ "个)");
		context.startActivity(intent1);
	}

	public static void showCustomDialogWithAddText(final Activity context,
			String addtext) {
		DialogActivity.handler = myHandler;
		Intent intent1 = new Intent(context, DialogActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (showDialogColor != 0) {
			intent1.putExtra("color", showDialogColor);
		}
		// Same prompt as the one-argument overload, with addtext placed before the installed
		// count.
		intent1.putExtra("content", "成功就差一步!下载安装" + initNeedInstallAppNum + "个免费软件,开启全部功能!"
				+ addtext + "(您已安装" + getAlreadyInstalled() + "个)");
		context.startActivity(intent1);
	}

	public static void showCustomDialogWithAddTextNew(final Activity context,
			String addtext) {

		// Replaces the tracked dialog so onResume reaches this one; the dismiss listener clears
		// the field so forwarding stops once it closes.
		pointAcitiveDialog = new PointAcitiveDialog(context,
				4);

		pointAcitiveDialog.setTitleText("开启模块")
				.setCustomConfirmButton(R.drawable.btn_confirm)
				.setContentText("成功就差一步!安装" + initNeedInstallAppNum + "个软件,开启全部功能!"
						+ addtext + "(您已安装" + getAlreadyInstalled() + "个)")
				.setCancelText("开启").setConfirmText("免费下载")
				.setCustomImageAnim(R.drawable.icon_frame_anim)
				.showCancelButton(false);
		pointAcitiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				pointAcitiveDialog = null;
			}
		});
		pointAcitiveDialog.show();
	}

	public static void showCustomDialogNew(final Activity context) {

		// Same tracking as showCustomDialogWithAddTextNew, with shorter content and no cancel
		// button.
		pointAcitiveDialog = new PointAcitiveDialog(context,
				4);

		pointAcitiveDialog.setTitleText("开启模块").setCustomConfirmButton(R.drawable.btn_confirm)
		.showCancelButton(false)
		.setContentText("安装" + initNeedInstallAppNum + "个软件,即可解锁!(您已安装" + getAlreadyInstalled() + "个)")
				       		.setConfirmText("去安装").setCustomImageAnim(R.drawable.icon_frame_anim);
		pointAcitiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				pointAcitiveDialog = null;
			}
		});
		pointAcitiveDialog.show();
	}

	/**
	 * Lets a dialog created elsewhere receive onResume forwarding; nothing here clears it when
	 * that dialog is dismissed.
	 */
	public static void setDialog(PointAcitiveDialog dialog) {
		pointAcitiveDialog = dialog;
	}

	/**
	 * Behaves like showActiveAialog, except that when the stored isactive flag is true the 开启
	 * button calls lisener.onSuccess() before the success toast; no callback fires on failure.
	 */
	public static void showActiveDialog(final Activity context,
			final ActiveLisener lisener) {
		AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
		aboutDailog.setTitle("开启提示");
		aboutDailog.setMessage("本软件是完全免费软件，但需要简单步骤激活，下载安装一个应用即可激活");
		aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				Toast.makeText(context, "请下载并安装一个应用，谢谢您的使用", Toast.LENGTH_SHORT).show();
				showAppWall(mContext);
			}
		}).setNegativeButton("开启", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (Preference.getPreference(context).getBoolean("isactive", false)) {
					lisener.onSuccess();
					Toast.makeText(context, "开启成功，谢谢您的使用", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
					aboutDailog.setTitle("提示");
					aboutDailog.setMessage("您还未下载安装一个软件，开启失败!");
					aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							showAppWall(mContext);
							dialog.dismiss();
						}
					});
					aboutDailog.show();
				}
				dialog.dismiss();
			}
		});
		aboutDailog.show();
	}

	/**
	 * Fixed activation prompt whose buttons behave as in showActiveAialogWithText.
	 */
	public static void showActiveAialog(final Activity context) {
		AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
		aboutDailog.setTitle("开启提示");
		aboutDailog.setMessage("本软件是完全免费软件，但需要简单步骤激活，下载安装一个应用即可激活");
		aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				Toast.makeText(context, "请下载并安装一个应用，谢谢您的使用", Toast.LENGTH_SHORT).show();
				showAppWall(mContext);
			}
		}).setNegativeButton("开启", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (Preference.getPreference(context).getBoolean("isactive", false)) {
					Toast.makeText(context, "开启成功，谢谢您的使用", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder aboutDailog = new AlertDialog.Builder(context);
					aboutDailog.setTitle("提示");
					aboutDailog.setMessage("您还未下载安装一个软件，开启失败!");
					aboutDailog.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							showAppWall(mContext);
							dialog.dismiss();
						}
					});
					aboutDailog.show();
				}
				dialog.dismiss();
			}
		});
		aboutDailog.show();
	}

	public static int getShowDialogColor() {
		return showDialogColor;
	}

	/**
	 * Affects only dialogs started after the call; 0 stops the color extra from being sent.
	 */
	public static void setShowDialogColor(int showDialogColor) {
		AdsUtils.showDialogColor = showDialogColor;
	}

}
