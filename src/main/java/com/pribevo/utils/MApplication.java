/*
 * Application class that sets up the ImageLoader singleton with default settings and keeps a
 * static reference to the activity last reported as on screen.
 */
package com.pribevo.utils;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MApplication extends Application {
	/**
	 * Set by the base activities on resume. Nothing shown clears it, so it may refer to a paused
	 * or destroyed activity.
	 */
	protected static Context currentShowingActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// The recommended-app lists load their icons through ImageLoader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Context getCurrentShowingActivity() {
		return currentShowingActivity;
	}

	public static void setCurrentShowingActivity(Context currentShowingActivity) {
		MApplication.currentShowingActivity = currentShowingActivity;
	}

}
