package com.pribevo.utils;

import android.app.Application;
import android.content.Context;

public class MApplication extends Application {
	protected static Context currentShowingActivity;

	public static Context getCurrentShowingActivity() {
		return currentShowingActivity;
	}

	public static void setCurrentShowingActivity(Context currentShowingActivity) {
		MApplication.currentShowingActivity = currentShowingActivity;
	}

}
