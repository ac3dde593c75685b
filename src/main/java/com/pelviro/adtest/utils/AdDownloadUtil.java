/*
 * Builds a DLoadService intent with the ad's download URL and title as extras, starts the service,
 * and shows a short toast naming the app and the path.
 */
package com.pelviro.adtest.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.pelviro.adtest.bean.XFad;
import com.pribevo.download.DLoadService;

import java.io.File;

/**
 * Downloads an ad's app through DLoadService, which saves into adFilePath.
 */
public class AdDownloadUtil {
	/**
	 * Computed once, when the class loads, and ends with a separator so a file name can be
	 * appended directly.
	 */
	public static String adFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "download" + File.separator;
	private Context context;

	public AdDownloadUtil(Context context) {
		this.context = context;
	}

	/**
	 * The path argument only appears in the toast text; the intent carries just "url" and
	 * "notif_title".
	 */
	public void download(XFad xFad, String path) {
		Intent intent = new Intent(context, DLoadService.class);
		intent.putExtra("url", xFad.getDownloadUrl());
		intent.putExtra("notif_title", xFad.getTitle());
		context.startService(intent);
		Toast.makeText(context, "开始下载" + xFad.getTitle() + "，保存到" + path, Toast.LENGTH_SHORT).show();
	}
}
