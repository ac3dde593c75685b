/*
 * Exercises the app's ad module under Robolectric against a local StandInServer: the download
 * service, the start-up ad shown from WelcomeActivity, its landing web page, and the ad test
 * screen. Before each test, setUp resets the app's static state, mounts storage and reports a
 * connected network. Each test then starts the server with an ad type, "download" or "redirect",
 * which decides what tapping the ad does, and startServer points the app's ad and config URLs at
 * that server. Worker threads post their results to the main looper, so results are awaited with
 * TestSupport.waitFor, which advances that looper's clock between checks.
 */
package com.pelviro.adtest;

import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.pribevo.TestSupport;
import com.pribevo.download.DLoadService;
import com.pribevo.phonecleaner.WelcomeActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The download service, the start-up ad and the ad test screen. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
	/**
	 * Set only by serve; tearDown stops it unconditionally, so every test must call serve,
	 * directly or through adTestScreen, or tearDown fails on null.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		TestSupport.resetApp();
		TestSupport.mountStorage();
		TestSupport.network(true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The server starts with appConfigOpen false, and adType is passed through unchanged.
	 */
	private void serve(String adType) throws Exception {
		server = TestSupport.startServer(false, adType);
	}

	/**
	 * Every intent checked here names an explicit component; an implicit intent would make
	 * getComponent null and this would throw.
	 */
	private static String startedClass(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void downloadServiceResumesThePartialFileAndToasts() throws Exception {
		serve("download");
		// The first 20000 bytes of the served file sit where the service saves it before it
		// starts. The final byte comparison then requires that those bytes are neither duplicated
		// nor cut short.
		File target = new File(Environment.getExternalStorageDirectory(), "download/app.apk");
		target.getParentFile().mkdirs();
		FileOutputStream partial = new FileOutputStream(target);
		partial.write(Arrays.copyOf(server.getAppFile(), 20000));
		partial.close();
		NotificationManager notifications = (NotificationManager) TestSupport.context()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// startId 1. The one notification is counted straight after startCommand, while the
		// download is still running.
		ServiceController<DLoadService> service = Robolectric.buildService(DLoadService.class,
				new Intent().putExtra("url", server.url(StandInServer.APP_FILE_PATH))
						.putExtra("notif_title", "应用")).create().startCommand(0, 1);
		assertEquals(1, shadowOf(notifications).size());
		TestSupport.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(server.getAppFile(), Files.readAllBytes(target.toPath()));
		// Its last download ended, the service stops itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());

		// The same service instance gets startId 2 for a URL the test expects to fail. After the
		// failure toast, no notification may remain.
		service.get().onStartCommand(new Intent().putExtra("url", server.url("/ad/missing.apk"))
				.putExtra("notif_title", "应用"), 0, 2);
		TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, shadowOf(notifications).size());

		// A server that sends no length (a chunked answer): nothing is fetched, which is a failure.
		HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new byte[100]);
			exchange.close();
		});
		chunked.start();
		// The latest toast text is already the failure text from the previous step, so the wait
		// counts toasts instead of matching text.
		int toasts = ShadowToast.shownToastCount();
		service.get().onStartCommand(new Intent().putExtra("url", "http://127.0.0.1:"
				+ chunked.getAddress().getPort() + "/stream.apk"), 0, 3);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		chunked.stop(0);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void welcomeOpensTheAdPageWhoseTapOpensTheLandingPageAboveHome() throws Exception {
		serve("redirect");
		// The online switch for the ad is written before WelcomeActivity is built, so the welcome
		// screen sees it on start-up.
		TestSupport.config("isOpenXunFeiAds", "on");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		XFNativeAdActivity ad = TestSupport.next(welcome, XFNativeAdActivity.class);
		// Two seconds of looper time let the welcome screen finish after handing over to the ad.
		TestSupport.idle(2000);
		assertTrue(welcome.isFinishing());
		// lastTimeAdShow is written once the ad has been shown; the later interval test relies on
		// this key.
		TestSupport.waitFor(() -> prefs().getLong("lastTimeAdShow", 0) > 0);
		assertNotNull(((ImageView) ad.findViewById(R.id.iv_ad_xf)).getDrawable());
		ad.findViewById(R.id.iv_ad_xf).performClick();
		// Started activities come out in the order they were started: the web ad page first, then
		// MainActivity, and the ad screen finishes.
		Intent landing = shadowOf(ad).getNextStartedActivity();
		assertEquals(XFWebAdActivity.class.getName(), startedClass(landing));
		assertEquals(com.pribevo.phonecleaner.MainActivity.class.getName(),
				startedClass(shadowOf(ad).getNextStartedActivity()));
		assertTrue(ad.isFinishing());

		XFWebAdActivity web = Robolectric.buildActivity(XFWebAdActivity.class, landing).setup().get();
		WebView page = (WebView) web.findViewById(R.id.wv_xfad);
		assertEquals(server.url("/ad/landing.html"), shadowOf(page).getLastLoadedUrl());
		assertEquals(StandInServer.AD_TITLE, web.getTitle().toString());
		// A progress of 100 must hide the page's progress view.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void adPageDownloadsOnTapAndOpensHomeAfterItsTime() throws Exception {
		serve("download");
		XFNativeAdActivity ad = Robolectric.buildActivity(XFNativeAdActivity.class).setup().get();
		TestSupport.waitFor(() -> prefs().getLong("lastTimeAdShow", 0) > 0);
		// With the "download" type, a tap starts DLoadService with the app file's URL and also
		// opens home.
		ad.findViewById(R.id.iv_ad_xf).performClick();
		Intent download = shadowOf(ad).getNextStartedService();
		assertEquals(DLoadService.class.getName(), startedClass(download));
		assertEquals(server.url(StandInServer.APP_FILE_PATH), download.getStringExtra("url"));
		assertEquals(com.pribevo.phonecleaner.MainActivity.class.getName(),
				startedClass(shadowOf(ad).getNextStartedActivity()));

		// This second ad is never tapped. It stays open until AD_SHOW_TIME has passed on the
		// looper clock, then opens home by itself.
		XFNativeAdActivity untouched = Robolectric.buildActivity(XFNativeAdActivity.class).setup().get();
		ImageView image = (ImageView) untouched.findViewById(R.id.iv_ad_xf);
		TestSupport.waitFor(() -> image.getDrawable() != null);
		assertFalse(untouched.isFinishing());
		TestSupport.idle(XFNativeAdActivity.AD_SHOW_TIME);
		assertTrue(untouched.isFinishing());
		assertEquals(com.pribevo.phonecleaner.MainActivity.class.getName(),
				startedClass(shadowOf(untouched).getNextStartedActivity()));
	}

	@Test
	public void withoutAnAdOrWithinTheIntervalHomeOpensAtOnce() throws Exception {
		serve("redirect");
		// serve has just set adUrl to AD_PATH, so this override must come after it. With no ad
		// found, the screen opens home at once and never records lastTimeAdShow.
		XFNativeAdActivity.adUrl = server.url("/ad/none");
		XFNativeAdActivity ad = Robolectric.buildActivity(XFNativeAdActivity.class).setup().get();
		TestSupport.waitFor(() -> ad.isFinishing());
		assertEquals(com.pribevo.phonecleaner.MainActivity.class.getName(),
				startedClass(shadowOf(ad).getNextStartedActivity()));
		assertEquals(0, prefs().getLong("lastTimeAdShow", 0));

		TestSupport.config("isOpenXunFeiAds", "on");
		// With the ad just shown and XFAD_INTERVAL_M set to 1 by resetApp, the welcome screen
		// skips the ad. After 2300 ms it opens MainActivity, which next checks.
		prefs().edit().putLong("lastTimeAdShow", System.currentTimeMillis()).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.idle(2300);
		TestSupport.next(welcome, com.pribevo.phonecleaner.MainActivity.class);
	}

	/** The ad test screen once its ad, of this type, has loaded. */
	private MainActivity adTestScreen(String adType) throws Exception {
		serve(adType);
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The button stays hidden until the ad has loaded, so visibility is the signal that
		// loading has finished.
		TestSupport.waitFor(() -> screen.findViewById(R.id.button).getVisibility() == View.VISIBLE);
		return screen;
	}

	@Test
	public void adTestScreenDownloadsAndReportsTheInstall() throws Exception {
		MainActivity screen = adTestScreen("download");
		Button button = (Button) screen.findViewById(R.id.button);
		assertEquals("点击下载", button.getText().toString());
		button.performClick();
		assertEquals(server.url(StandInServer.APP_FILE_PATH),
				shadowOf(screen).getNextStartedService().getStringExtra("url"));

		// An install of an unrelated package comes first and must send nothing. Only the ad's own
		// package leads to one install report carrying that package name.
		TestSupport.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:com.example.other")));
		TestSupport.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:" + StandInServer.AD_PACKAGE)));
		String report = StandInServer.REPORT_PATH + "?event=install&pkg=" + StandInServer.AD_PACKAGE;
		TestSupport.waitFor(() -> server.getRequests().contains(report));
		// settle leaves time for a late duplicate report before the count of report requests is
		// checked to be exactly 1.
		TestSupport.settle();
		assertEquals(1, server.getRequests().stream().filter(r -> r.startsWith(StandInServer.REPORT_PATH)).count());
	}

	@Test
	public void adTestScreenOpensTheLandingPageForOtherAds() throws Exception {
		MainActivity screen = adTestScreen("redirect");
		Button button = (Button) screen.findViewById(R.id.button);
		assertEquals("查看详情", button.getText().toString());
		// For a non-download ad, the button opens the web page, passing the landing URL and the ad
		// title as extras.
		button.performClick();
		Intent landing = shadowOf(screen).getNextStartedActivity();
		assertEquals(XFWebAdActivity.class.getName(), startedClass(landing));
		assertEquals(server.url("/ad/landing.html"), landing.getStringExtra("url"));
		assertEquals(StandInServer.AD_TITLE, landing.getStringExtra("title"));
	}
}
