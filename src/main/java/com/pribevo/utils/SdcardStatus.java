package com.pribevo.utils;

import android.os.Environment;

public class SdcardStatus {

	/**
	 * True when external storage is mounted for writing.
	 */
	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
