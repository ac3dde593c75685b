/*
 * Holds one installed application's ApplicationInfo, plus size, traffic and power figures set by
 * callers and a checked flag for selection. The label and launch Intent are derived lazily from
 * the info through the PackageManager and cached, so setInfo must come before getTitle or
 * getIntent.
 */
package com.pribevo.vo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pribevo.Util.Intents;

public class InstalledApp {
	private ApplicationInfo info=null;
	private String title;
	private PackageManager pm;
	private Intent intent=null;
	public boolean isSystem;
    public boolean isChecked=false;
 	private long appSize;
 	private long traffic;
 	private double power;
	
	public InstalledApp(Context ctx) {
	    // Only the PackageManager is kept; info stays null until setInfo.
	    pm=ctx.getApplicationContext().getPackageManager();
	}

	public ApplicationInfo getInfo() {
		return(info);
	}

	public String getTitle() {
		if (title==null) {
			// Cached after the first call, so a later setInfo does not change the title.
			title=info.loadLabel(pm).toString();
		}
		return(title);
	}

	public Intent getIntent() {
		if (intent == null) {
			intent = pm.getLaunchIntentForPackage(info.packageName); // 按包名获取启动Intent
			if (intent != null) {
				// cloneFilter keeps only action, data, type, component and categories, dropping
				// extras and flags before BROUGHT_TO_FRONT is added.
				intent = intent.cloneFilter();
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			} else {
				// With no launcher entry, falls back to Intents.getIntent; a null result is not
				// cached, so the lookup repeats on the next call.
				intent = Intents.getIntent(info.packageName, pm);
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				}
			}
		}
		return(intent);
	}

	public void setInfo(ApplicationInfo info) {
		this.info = info;
	}

	public boolean isChecked() {
		return (isChecked);
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public long getTraffic() {
		return traffic;
	}

	public void setTraffic(long traffic) {
		this.traffic = traffic;
	}

	public double getPower() {
		return power;
	}

	public void setPower(double power) {
		this.power = power;
	}
	
	 
}
