/*
 * Wraps one running process and fills in its app data in steps: fetchApplicationInfo resolves the
 * ApplicationInfo through a PackagesInfo by process name, then fetchPackageInfo loads the
 * package's activities. isGoodProcess checks that both steps succeeded and that at least one
 * activity exists, and isNeedKill adds a name filter on top of it. Title, base activity and launch
 * Intent read the fetched infos, so they belong after those steps; memory, power and traffic are
 * display strings set by callers.
 */
package com.pribevo.vo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pribevo.Util.Intents;

public class RunningProcess {

	private ApplicationInfo appinfo = null; //  App信息
	private PackageInfo pkginfo = null; // 包信息
	private ActivityManager.RunningAppProcessInfo runinfo = null; // 运行App信息
	private PackageManager pm;
	private String title = null;
	/**
	 * Starts true, so each new entry begins selected.
	 */
	public boolean isChecked = true;
	private Intent intent = null;

	public RunningProcess(Context ctx,
			ActivityManager.RunningAppProcessInfo runinfo) {
		this.runinfo = runinfo;
		pm = ctx.getApplicationContext().getPackageManager();
	}

	private String memory;
	private String power;
	private String traffic;

	public String getMemory() {
		return memory;
	}

	public void setMemory(String memory) {
		this.memory = memory;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public ApplicationInfo getAppinfo() {
		return appinfo;
	}

	public void setAppinfo(ApplicationInfo appinfo) {
		this.appinfo = appinfo;
	}

	public PackageInfo getPkginfo() {
		return pkginfo;
	}

	public void setPkginfo(PackageInfo pkginfo) {
		this.pkginfo = pkginfo;
	}

	public ActivityManager.RunningAppProcessInfo getRuninfo() {
		return runinfo;
	}

	public void setRuninfo(ActivityManager.RunningAppProcessInfo runinfo) {
		this.runinfo = runinfo;
	}

	// 只填充ApplicationInfo
	public void fetchApplicationInfo(PackagesInfo pkg) {
		// Skips the lookup once appinfo is set; a process with no matching app leaves appinfo
		// null, and a null runinfo does too through the caught exception.
		try {
			if (appinfo == null)
				appinfo = pkg.getInfo(this.runinfo.processName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 填充PackageInfo
	public void fetchPackageInfo() {
		// Needs appinfo from fetchApplicationInfo first, otherwise nothing happens. GET_ACTIVITIES
		// fills pkginfo.activities, which isGoodProcess and getBaseActivity read; a failed lookup
		// leaves pkginfo null.
		if ((this.pkginfo == null) && (this.appinfo != null)) {
			try {
				this.pkginfo = this.pm.getPackageInfo(
						this.appinfo.packageName, PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A non-null activities array can still be empty, hence the length check.
	 */
	public boolean isGoodProcess() {
		return (this.runinfo != null) && (this.appinfo != null)
				&& (this.pkginfo != null) && (this.pkginfo.activities != null)
				&& (this.pkginfo.activities.length > 0);
	}

	// 判断是否可以关闭
	public boolean isNeedKill() {
		// A process that fails isGoodProcess is never killable; the filter is applied to the
		// package name, not the process name.
		if (isGoodProcess()) {
			String proc_name = this.getPackageName();
			return isNeedKill(proc_name);
		}
		return false;
	}

	/**
	 * True only when none of the listed substrings appears anywhere in the name, matched
	 * case-sensitively: "com.example.game" passes, while "com.example.phonebook" fails on "phone".
	 * proc_name must not be null.
	 */
	public static boolean isNeedKill(String proc_name) {

		return !proc_name.contains("system")
				&& !proc_name.contains("com.pribevo")
				&& !proc_name.contains("bluetooth")
				&& !proc_name.contains("com.svox")
				&& !proc_name.contains("xiaomi")
				&& !proc_name.contains("miui")
				&& !proc_name.contains("android")
				&& !proc_name.contains("widget")
				&& !proc_name.contains("home")
				&& !proc_name.contains("launcher")
				&& !proc_name.contains("dialer")
				&& !proc_name.contains("wdm") && !proc_name.contains("phone")
				&& !proc_name.contains("htc") && !proc_name.contains("setup")
				&& !proc_name.contains("clock") && !proc_name.contains("sms")
				&& !proc_name.contains("mms")
				&& !proc_name.contains("search")
				&& !proc_name.contains("location")
				&& !proc_name.contains("pico")
				&& !proc_name.contains("switch")
				&& !proc_name.contains("acore")
				&& !proc_name.contains("media")
				&& !proc_name.contains("nfc")
				&& !proc_name.contains("com.google");
	}

	/**
	 * Requires appinfo to be set.
	 */
	public String getPackageName() {
		return this.appinfo.packageName;
	}

	public String getBaseActivity() {
		String str = null;
		// Takes the first activity from the GET_ACTIVITIES list; activities must be non-empty,
		// which isGoodProcess guarantees.
		if (this.pkginfo != null)
			str = this.pkginfo.activities[0].name;
		return str;
	}

	public String getTitle() {
		// Cached after the first call; requires appinfo.
		if (this.title == null)
			this.title = this.appinfo.loadLabel(this.pm).toString();
		return this.title;
	}

	// help me see the intent for the process, if any
	public Intent getIntent() {
		if (this.intent == null) {
			// Requires pkginfo; the result is cached, and cloneFilter drops extras and flags from
			// the launcher Intent.
			this.intent = this.pm.getLaunchIntentForPackage(this.pkginfo.packageName); // 按包名获取启动Intent
			if (this.intent != null) {
				this.intent = this.intent.cloneFilter();
				this.intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			} else {
				// Without a launcher entry, a package with exactly one activity gets an explicit
				// MAIN Intent to it; with several, the Intent comes from Intents.getIntent, and a
				// null from it is looked up again on the next call.
				if (this.pkginfo.activities.length == 1) {
					this.intent = new Intent("android.intent.action.MAIN");
					this.intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					this.intent.setClassName(this.pkginfo.packageName,
							this.pkginfo.activities[0].name);
					// 创建Intent，action为android.intent.action.MAIN，类名为唯一的Activity
				} else {
					this.intent = Intents.getIntent(this.pkginfo.packageName,
							this.pm);
					if (this.intent != null) {
						this.intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					}
				}
			}
		}
		return this.intent;
	}

}
