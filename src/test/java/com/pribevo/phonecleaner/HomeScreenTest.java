/*
 * Drives the home flow in Robolectric: the welcome page's timed hand-off, the home scan's score,
 * one-click optimize and the score gain on return. Results are checked through view texts and the
 * shared preferences the app saves to. Each test starts from setUp's reset app, mounted storage
 * and fixed device state. Preferences or MainActivity statics are seeded before the activity is
 * built, because the activity reads them while it is set up. recentHome builds a home screen that
 * skips the scan, so the optimize and gain tests start from a known saved score.
 */
package com.pribevo.phonecleaner;

import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pribevo.DeviceShadows;
import com.pribevo.TestSupport;
import com.pribevo.Util.AppManager;
import com.pribevo.Util.FileUtils;
import com.pribevo.cleaner.R;
import com.pribevo.vo.InstalledApp;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Start, home scan, one-click optimize, score gain, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Memory.class)
public class HomeScreenTest {

	@Before
	public void setUp() {
		// Runs before each test, so every test starts from the same app and device state that its
		// deduction numbers are worked out from.
		TestSupport.resetApp();
		TestSupport.mountStorage();
		// Wi-Fi on (2), Bluetooth off, brightness 120 (2): power deduction 2 + 4 = 6.
		TestSupport.device(true, false, 120);
	}

	private static String text(MainActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/** A home screen within 5 minutes of a scan that saved this score. */
	private static MainActivity recentHome(int score) {
		// A clearTime one minute back (60000 ms) lies inside the 5-minute window, so the screen
		// shows the saved score instead of scanning. commit writes synchronously, before the
		// activity reads the values.
		prefs().edit().putLong("clearTime", System.currentTimeMillis() - 60000)
				.putInt("lastScore", score).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launcherOpensHomeAfterWelcomePage() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.idle(2200);
		// At 2200 ms, 100 ms short of the 2.3 s, nothing has been started yet.
		assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
		TestSupport.idle(100);
		// The extra 100 ms reaches 2300 ms, when the home screen is started and the welcome page
		// finishes.
		TestSupport.next(welcome, MainActivity.class);
		assertTrue(welcome.isFinishing());

		// Left within the 2.3 s, the page opens nothing; back again, it waits its 2.3 s once more
		// and opens the home screen once.
		ActivityController<WelcomeActivity> again = Robolectric.buildActivity(WelcomeActivity.class).setup();
		TestSupport.idle(1000);
		// Paused after 1000 ms. The 3000 ms that pass while paused would cover the rest of the
		// wait, yet nothing opens.
		again.pause();
		TestSupport.idle(3000);
		assertEquals(null, shadowOf(again.get()).peekNextStartedActivity());
		again.resume();
		// After resume the full 2300 ms is waited again, not the 1300 ms left before the pause.
		TestSupport.idle(2300);
		TestSupport.next(again.get(), MainActivity.class);
		// A further 3000 ms starts nothing more, so the page opens home only once.
		TestSupport.idle(3000);
		assertEquals(null, shadowOf(again.get()).peekNextStartedActivity());
	}

	@Test
	public void scanShowsScoreFromDeductionsAndSavesItWithTime() {
		// Deductions: power 6 (+8 in the first phase), memory 6, uninstall 5, trash 2.
		long before = System.currentTimeMillis();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The scan counts as done once it stores a clearTime at or after the test's start time.
		TestSupport.waitFor(() -> prefs().getLong("clearTime", 0) >= before);
		// 100 less 6, 8, 6, 5 and 2 gives 73, and the same value is saved as lastScore.
		assertEquals("73", text(home, R.id.persent));
		assertEquals("扫描完成,试试一键优化吧!", text(home, R.id.txtScanning));
		assertEquals(73, prefs().getInt("lastScore", 0));
	}

	@Test
	public void scanUnder59KeepsThePreviousScore() {
		// Deductions: power 10 (+8), memory 6, uninstall 10, trash 10.
		TestSupport.device(true, true, 255);
		FileUtils.totalApkSize = 1L << 30;
		prefs().edit().putInt("initAppInstalledNum", 1).putInt("lastScore", 72).commit();
		InstalledApp app = new InstalledApp(TestSupport.context());
		app.setInfo(TestSupport.context().getApplicationInfo());
		AppManager.installedAppList.addAll(Collections.nCopies(21, app));
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(() -> prefs().getLong("clearTime", 0) > 0);
		// 100 less 10, 8, 6, 10 and 10 gives 56. That is under 59, so lastScore keeps the 72
		// seeded before the scan.
		assertEquals("56", text(home, R.id.persent));
		assertEquals(72, prefs().getInt("lastScore", 0));
	}

	@Test
	public void recentScanShowsSavedScoreAndOptimizeCount() {
		prefs().edit().putLong("clearNum", 3).commit();
		MainActivity home = recentHome(88);
		assertEquals("88", text(home, R.id.persent));
		assertEquals("共为您优化:3次", text(home, R.id.txtScanOver));
		// After a recent scan the start button stays hidden and the top area uses the green
		// background.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.start).getVisibility());
		assertEquals(R.drawable.home_bg_green, shadowOf(home.findViewById(
				com.pribevo.utils.R.id.toplay).getBackground()).getCreatedFromResId());
		// A stored clearNum of 0 is still shown as 1.
		prefs().edit().putLong("clearNum", 0).commit();
		assertEquals("共为您优化:1次", text(recentHome(72), R.id.txtScanOver));
	}

	@Test
	public void oneClickOptimizeKillsCountsAndClimbs() {
		// Seeds one running process of 10240. Waiting until runningProcess holds it makes sure the
		// click has something to kill.
		TestSupport.runningApp("com.example.game", 4242, 10240);
		prefs().edit().putLong("totalClearMemory", 5).commit();
		MainActivity home = recentHome(80);
		TestSupport.waitFor(() -> AppManager.runningProcess.size() == 1);
		home.findViewById(R.id.start).performClick();
		// The memory deduction (6) is the gain.
		TestSupport.waitFor(() -> prefs().getInt("lastScore", 0) == 86);
		assertEquals("86", text(home, R.id.persent));
		assertEquals("优化完毕", text(home, R.id.txtScanOver));
		assertEquals(1, prefs().getLong("clearNum", 0));
		// The freed 10240 is counted as 10240 × 1024 = 10 << 20 and added to the 5 already stored.
		assertEquals((10L << 20) + 5, prefs().getLong("totalClearMemory", 0));
		// The ActivityManager shadow holds the game's package as the one killed in the background.
		assertEquals("com.example.game", shadowOf((ActivityManager) TestSupport.context()
				.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		// It runs once per screen.
		home.findViewById(R.id.start).performClick();
		// The second click leaves clearNum at 1.
		assertEquals(1, prefs().getLong("clearNum", 0));
	}

	@Test
	public void oneClickTargetStaysAtMost98() {
		MainActivity home = recentHome(95);
		home.findViewById(R.id.start).performClick();
		// 95 + 6 = 101, less 5 until at most 98.
		TestSupport.waitFor(() -> prefs().getInt("lastScore", 0) == 96);
		assertEquals("96", text(home, R.id.persent));
	}

	@Test
	public void oneClickUnder59IsSavedAs59() {
		MainActivity home = recentHome(40);
		home.findViewById(R.id.start).performClick();
		// 40 + 6 = 46 is shown, while the saved score is raised to 59.
		TestSupport.waitFor(() -> "46".equals(text(home, R.id.persent)));
		assertEquals(59, prefs().getInt("lastScore", 0));
	}

	@Test
	public void scoreClimbsByThePageGainOnReturnUnlessItWouldReach98() {
		// Both statics are read when the home screen is built: the flag asks for a gain, and
		// clearWhat 1 picks the trash gain.
		MainActivity.isNeedRefreshScore = true;
		MainActivity.clearWhat = 1;
		MainActivity home = recentHome(80);
		// The trash gain with nothing measured is 2.
		assertEquals("垃圾清理增加:2分", text(home, R.id.txtScanOver));
		// 80 + 2 = 82 is both saved and shown, and the flag is cleared.
		TestSupport.waitFor(() -> prefs().getInt("lastScore", 0) == 82);
		assertEquals("82", text(home, R.id.persent));
		assertFalse(MainActivity.isNeedRefreshScore);

		// Once cleared the trash gain is 1 or 2, so 97 would reach 98 either way.
		MainActivity.isNeedRefreshScore = true;
		MainActivity high = recentHome(97);
		// After 3000 ms, 97 is unchanged and the gain text is hidden. The flag stays set for a
		// later return.
		TestSupport.idle(3000);
		assertEquals("97", text(high, R.id.persent));
		assertEquals(View.INVISIBLE, high.findViewById(R.id.txtScanOver).getVisibility());
		assertTrue(MainActivity.isNeedRefreshScore);

		// A zero gain (nothing uninstalled) keeps the score and clears the flag.
		MainActivity.clearWhat = 2;
		MainActivity none = recentHome(80);
		TestSupport.idle(3000);
		assertEquals("80", text(none, R.id.persent));
		assertEquals(80, prefs().getInt("lastScore", 0));
		assertFalse(MainActivity.isNeedRefreshScore);
	}

	@Test
	public void backTwiceLeavesTheFirstOnlyWarns() {
		MainActivity home = recentHome(80);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press returns false and only warns with a toast.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("连按两次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// A second press right after finishes the screen.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}
}
