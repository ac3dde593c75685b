package com.pribevo.Util;

import android.graphics.Bitmap;

/**
 * One recommended app of the app wall. selfAds entries come from the online config and load their
 * icon from iconUrl; others carry a ready iconBitmap.
 */
public class AdInfoVo {
	private String name;
	private String adText;
	private String iconUrl;
	private boolean selfAds;
	private String packageName;
	private int showAdsWeight;
	private Bitmap iconBitmap;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdText() {
		return adText;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public boolean isSelfAds() {
		return selfAds;
	}

	public void setSelfAds(boolean selfAds) {
		this.selfAds = selfAds;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getShowAdsWeight() {
		return showAdsWeight;
	}

	public void setShowAdsWeight(int showAdsWeight) {
		this.showAdsWeight = showAdsWeight;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}
}
