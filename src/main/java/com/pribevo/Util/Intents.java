package com.pribevo.Util;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Intents {

	/**
	 * For packages whose entry is not the default launcher: the first activity of the package that
	 * answers ACTION_MAIN, or null when it has none.
	 */
	public static Intent getIntent(String packageName, PackageManager pm) {
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.setPackage(packageName);
		List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
		if (found == null || found.isEmpty()) {
			return null;
		}
		ActivityInfo activity = found.get(0).activityInfo;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(activity.packageName, activity.name);
		return intent;
	}
}
