/*
 * A plain holder with setters for all five fields but getters only for packageName and install;
 * toString is the only place the other three are read back.
 */
package com.pribevo.applist;

/**
 * One line of the "appList" online parameter, and whether that app is installed here.
 */
public class AppInfo {
	private String appTitle;
	private String packageName;
	private String appIconUrl;
	private String appInfo;
	/**
	 * Defaults to false until a caller sets it.
	 */
	private boolean install;

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public void setAppInfo(String appInfo) {
		this.appInfo = appInfo;
	}

	public boolean isInstall() {
		return install;
	}

	public void setInstall(boolean install) {
		this.install = install;
	}

	@Override
	public String toString() {
		return "AppInfo[appTitle=" + appTitle + ", packageName=" + packageName + ", appIconUrl="
				+ appIconUrl + ", appInfo=" + appInfo + ", install=" + install + "]";
	}
}
