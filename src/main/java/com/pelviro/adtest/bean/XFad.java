package com.pelviro.adtest.bean;

import org.json.JSONObject;

/**
 * One ad as the ad server answers it. adtype "download" means the ad installs an app from
 * downloadUrl; any other type opens landingUrl.
 */
public class XFad {
	private String adtype;
	private String title;
	private String imageUrl;
	private String landingUrl;
	private String downloadUrl;
	private String packageName;
	private String installReportUrl;

	public XFad(JSONObject json) {
		adtype = json.optString("adtype");
		title = json.optString("title");
		imageUrl = json.optString("image");
		landingUrl = json.optString("landing_url");
		downloadUrl = json.optString("download_url");
		packageName = json.optString("package_name");
		installReportUrl = json.optString("install_report_url");
	}

	public String getAdtype() {
		return adtype;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLandingUrl() {
		return landingUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getInstallReportUrl() {
		return installReportUrl;
	}
}
