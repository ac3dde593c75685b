/*
 * The static setters must run before the activity starts, because onCreate reads adUnitId, appId,
 * adUrl and startClass as they are. onCreate hands the request to XFadUtil, whose callbacks arrive
 * on the main thread. On success the activity stores the show time, wires the tap and schedules
 * the timeout. The timer, a tap and a failure all end in openStartClass, and its flag lets only
 * the first of them launch anything.
 */
package com.pelviro.adtest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.pelviro.adtest.bean.XFad;
import com.pelviro.adtest.utils.AdDownloadUtil;
import com.pelviro.adtest.utils.XFadUtil;
import com.pribevo.utils.Preference;

/**
 * Start-up ad page. Shows the ad for AD_SHOW_TIME, then opens the start class and closes; a tap
 * opens the start class and, above it, the landing page or the app download. When no ad can be
 * had, the start class opens at once. "lastTimeAdShow" records when an ad was shown.
 */
public class XFNativeAdActivity extends Activity {
	public static final int AD_SHOW_TIME = 3000;
	/**
	 * Public and static, so it can be replaced before the activity starts.
	 */
	public static String adUrl = "https://cs.voiceads.cn/ad/request";
	private static String adUnitId;
	private static String appId;
	private static Class<?> startClass;
	/**
	 * Stays true after the first launch, so the later timer run, or a second tap, returns at once.
	 */
	private boolean isStartClassOpened;
	private Handler handler = new Handler();

	public static void initAdsInfo(String adUnitId, String appId) {
		XFNativeAdActivity.adUnitId = adUnitId;
		XFNativeAdActivity.appId = appId;
	}

	public static void setStartClass(Class<?> startClass) {
		XFNativeAdActivity.startClass = startClass;
	}

	public static void setIsShowLog(boolean isShowLog) {
		XFadUtil.isShowLog = isShowLog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xfad);
		final ImageView adImage = (ImageView) findViewById(R.id.iv_ad_xf);
		new XFadUtil(this).getXFad(adUnitId, appId, adUrl, adImage,
				new XFadUtil.OnAdLoadedListener() {
					@Override
					public void onAdLoaded(final XFad xFad) {
						// Stored in milliseconds since the epoch.
						Preference.getEditor(XFNativeAdActivity.this)
								.putLong("lastTimeAdShow", System.currentTimeMillis()).commit();
						adImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// This also finishes this activity before the download or landing
								// page is started from it.
								openStartClass();
								if ("download".equals(xFad.getAdtype())) {
									new AdDownloadUtil(XFNativeAdActivity.this).download(xFad,
											AdDownloadUtil.adFilePath);
								} else {
									Intent intent = new Intent(XFNativeAdActivity.this,
											XFWebAdActivity.class);
									intent.putExtra("url", xFad.getLandingUrl());
									intent.putExtra("title", xFad.getTitle());
									startActivity(intent);
								}
							}
						});
						// The 3000 ms count starts when the ad has loaded, not when the activity
						// was created.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								openStartClass();
							}
						}, AD_SHOW_TIME);
					}

					@Override
					public void onFailed() {
						// A failure opens the start class at once, without waiting for
						// AD_SHOW_TIME.
						openStartClass();
					}
				});
	}

	private void openStartClass() {
		if (isStartClassOpened) {
			return;
		}
		isStartClassOpened = true;
		startActivity(new Intent(this, startClass));
		finish();
	}
}
