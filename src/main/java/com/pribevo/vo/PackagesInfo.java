/*
 * Takes one snapshot of installed applications when built and answers lookups by process name
 * against it, so later installs are not seen.
 */
package com.pribevo.vo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackagesInfo {
	private List<ApplicationInfo> appList;

	/*
	 * 预先加载已安装应用列表
	 */
	public PackagesInfo(Context ctx) {
		PackageManager pm = ctx.getApplicationContext().getPackageManager();
		appList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	/*
	 * 按进程名查找应用信息
	 */
	public ApplicationInfo getInfo(String process) {
		if (process != null) {
			// Returns the first entry whose processName matches; null input or no match gives
			// null.
			for (ApplicationInfo pi : appList) {
				if (process.equals(pi.processName))
					return pi;
			}
		}
		return null;
	}

}
