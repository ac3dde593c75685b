/*
 * Lazily opens the private "settingss" preferences on first use and keeps them in static fields
 * shared by every caller; getEditor returns a fresh editor on each call.
 */
package com.pribevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference  {
	
	static Preference prefercence = null;
	private static SharedPreferences sPreferences;
	private static SharedPreferences.Editor editor;

	public Preference(Context context) {
		sPreferences = context.getSharedPreferences("settingss",
				Context.MODE_PRIVATE);
		editor = sPreferences.edit();
	}

	public static SharedPreferences getPreference(Context context) {
		if (prefercence == null)
			prefercence = new Preference(context);

		return sPreferences;
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		if (prefercence == null)
			prefercence = new Preference(context);

		// Each call replaces the static editor, so commit() writes whichever editor was handed out
		// last.
		editor = sPreferences.edit();
		return editor;
	}

	public static void commit() {
		editor.commit();
	}
	
}
