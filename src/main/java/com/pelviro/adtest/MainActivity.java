/*
 * Shows an ad on the main screen and acts on it. onCreate reads the download path, builds the
 * XFadUtil and AdDownloadUtil helpers and asks XFadUtil for an ad, passing the image view and a
 * listener. When the ad loads, the listener shows the button. A click downloads "download" ads to
 * the path and opens XFWebAdActivity with the landing URL and title for other types. The listener
 * also registers an install receiver, which onDestroy unregisters.
 */
package com.pelviro.adtest;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelviro.adtest.Receiver.InstallReceiver;
import com.pelviro.adtest.bean.XFad;
import com.pelviro.adtest.utils.AdDownloadUtil;
import com.pelviro.adtest.utils.XFadUtil;

public class MainActivity extends Activity {

	private XFadUtil xFadUtil;
	private ImageView xFadImage;
	Button adButton;
	private AdDownloadUtil adDownloadUtil;
	private InstallReceiver installReceiver;
	private static String ADUNITID = "YOUR_AD_UNIT_ID";
	private static String APPID = "YOUR_APP_ID";
	private static String adUrl = "https://cs.voiceads.cn/ad/request";
	/**
	 * Static and assigned in onCreate, so the click handler's download call sees the value copied
	 * from AdDownloadUtil.adFilePath.
	 */
	private static String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		path = AdDownloadUtil.adFilePath;
		Log.e("path------->", path);
		xFadUtil = new XFadUtil(this);
		adDownloadUtil = new AdDownloadUtil(this);
		xFadUtil.showOSInfo();
		xFadUtil.showJsonObject();
		xFadImage = (ImageView) findViewById(R.id.iv_ad_xf);
		adButton = (Button) findViewById(R.id.button);
		xFadUtil.getXFad(ADUNITID, APPID, adUrl, xFadImage,
				new XFadUtil.OnAdLoadedListener() {

					@Override
					public void onAdLoaded(final XFad xFad) {
						// 1.请求成功后的广告按钮显示
						adButton.setVisibility(View.VISIBLE);
						// Calling equals on the literal keeps a null adtype from throwing; such
						// ads keep the default label and take the web branch on click.
						if ("download".equals(xFad.getAdtype())) {
							adButton.setText("点击下载");
						}
						adButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Log.e("adbutton", "gdf");
								if ("download".equals(xFad.getAdtype())) {
									adDownloadUtil.download(xFad, path);
								} else {
									Intent intent = new Intent(
											MainActivity.this,
											XFWebAdActivity.class);
									intent.putExtra("url",
											xFad.getLandingUrl());
									intent.putExtra("title", xFad.getTitle());
									startActivity(intent);
								}
							}
						});
						// 2.请求成功后改变广告广播过滤器添加xfad
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
						// PACKAGE_ADDED broadcasts carry package: data, so without this scheme the
						// filter would match none of them.
						intentFilter.addDataScheme("package");
						// The ad reaches the receiver through a static field set before
						// registration, and a later successful load replaces it for every
						// InstallReceiver.
						InstallReceiver.xFad = xFad;
						installReceiver = new InstallReceiver();
						registerReceiver(installReceiver, intentFilter);
					}

					@Override
					public void onFailed() {
						Log.e("ad", "广告请求失败");
					}
				});

	}

	@Override
	protected void onDestroy() {
		// installReceiver stays null unless an ad loaded, and unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		if (installReceiver != null)
			unregisterReceiver(installReceiver);
		super.onDestroy();
	}

}
