/*
 * Exercises prompts and helpers from the utils package, hosted by the AboutusActivity built in
 * setUp. Covered are the rate prompt counted by adsInit, the install-gated unlock screens, the app
 * wall, the network prompt, the VIP dialog, phone-info logging and status bar tinting. Tests read
 * texts through the text helpers and check animations through playing. The unlock tests turn the
 * channel switch on and install packages through install. They then pause and resume a screen so
 * it reads the new state.
 */
package com.pribevo.utils;

import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevo.TestSupport;
import com.pribevo.phonecleaner.AboutusActivity;
import com.pribevo.phonecleaner.MainActivity;

import java.util.List;

import cn.pedant.SweetAlert.AnimDialog;
import cn.pedant.SweetAlert.CustomDialog;
import cn.pedant.SweetAlert.CustomDialogVip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt, the unlock gate, the network prompt, library pieces. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private ActivityController<AboutusActivity> controller;
	private Activity screen;

	@Before
	public void setUp() {
		TestSupport.resetApp();
		TestSupport.mountStorage();
		// setup() takes the activity through create, start and resume, so it can host dialogs and
		// record activities it starts.
		controller = Robolectric.buildActivity(AboutusActivity.class).setup();
		screen = controller.get();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean playing(ImageView image) {
		// The cast fails if the drawable isn't an AnimationDrawable, so this also checks the
		// animation type.
		return ((AnimationDrawable) image.getDrawable()).isRunning();
	}

	@Test
	public void ratePromptShowsOnThe21stAdsInitOnlyAndRates() {
		// Starting at 19, the first adsInit makes 20 and shows nothing. The second makes 21 and
		// shows the rate prompt.
		prefs().edit().putInt("useNum", 19).commit();
		AdsUtils.adsInit(false);
		TestSupport.idle(7000);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		AdsUtils.adsInit(false);
		TestSupport.idle(7000);
		CustomDialog rate = (CustomDialog) ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertEquals("程序员哥哥跪求五星好评！", text(rate, R.id.mainContent));
		assertEquals("去评分", text(rate, R.id.btn_sure));
		// Rating opens the market page for this app's package and closes the prompt.
		rate.findViewById(R.id.btn_sure).performClick();
		assertEquals("market://details?id=com.pribevo.cleaner",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(rate.isShowing());
		// The third call reaches 22 without another prompt, so the count of shown dialogs stays 1.
		AdsUtils.adsInit(false);
		TestSupport.idle(7000);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(22, prefs().getInt("useNum", 0));
	}

	@Test
	public void rateScreenRatesAndCloses() {
		Intent intent = new Intent(TestSupport.context(), RateDialogActivity.class)
				.putExtra("content", "给个好评吧").putExtra("pacakgeName", "com.example.rated");
		RateDialogActivity rate = Robolectric.buildActivity(RateDialogActivity.class, intent).setup().get();
		assertEquals("给个好评吧", text(rate, R.id.dilogContent));
		assertTrue(playing((ImageView) rate.findViewById(R.id.animImage)));
		// The market page is started from the application, not from the rate screen.
		rate.findViewById(R.id.active).performClick();
		assertEquals("market://details?id=com.example.rated",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// getpoint only finishes the screen.
		rate.findViewById(R.id.getpoint).performClick();
		assertTrue(rate.isFinishing());
	}

	private static void install(String... packageNames) {
		for (String name : packageNames) {
			// The uid is 10000 plus a remainder of the hash code. The remainder can be negative,
			// so the uid falls between 9001 and 10999.
			TestSupport.installApp(name, 10000 + name.hashCode() % 1000, 0);
		}
	}

	@Test
	public void channelSwitchKeepsTheAppLockedUntilEnoughInstalls() {
		// With the channel's switch on, two installs are needed. One leaves getNeedInstalledNum at
		// 1; the second unlocks and saves isactive.
		TestSupport.config(TestSupport.channel(), "on");
		assertFalse(AdsUtils.isactive());
		install("com.example.one");
		assertFalse(AdsUtils.isactive());
		assertEquals(1, AdsUtils.getNeedInstalledNum());
		install("com.example.two");
		assertTrue(AdsUtils.isactive());
		assertTrue(prefs().getBoolean("isactive", false));
		// Without the switch the app is never locked.
		prefs().edit().putBoolean("isactive", false).putInt("proNum", 1000).commit();
		TestSupport.config(TestSupport.channel(), "");
		assertTrue(AdsUtils.isactive());
	}

	@Test
	public void unlockScreenShowsWhatIsMissingAndClosesOnceUnlocked() {
		TestSupport.config(TestSupport.channel(), "on");
		AdsUtils.showCustomDialog(screen);
		// showCustomDialog started DialogActivity, which is built here from the intent the host
		// recorded.
		ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup();
		DialogActivity unlock = dialog.get();
		assertEquals("成功就差一步!下载安装2个免费软件,开启全部功能!(您已安装0个)",
				text(unlock, R.id.dilogContent));
		assertTrue(playing((ImageView) unlock.findViewById(R.id.animImage)));
		// With nothing installed, activating shows an alert that 2 installs are still needed.
		unlock.findViewById(R.id.active).performClick();
		assertEquals("开启失败!您还需安装2个免费软件就可以开启!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		install("com.example.one");
		// Pause and resume make the screen recount installs. One install shows the count 1 and
		// toasts that one is left.
		dialog.pause().resume();
		assertEquals("成功就差一步!下载安装2个免费软件,开启全部功能!(您已安装1个)",
				text(unlock, R.id.dilogContent));
		assertEquals("您已安装1个，还需安装1个。", ShadowToast.getTextOfLatestToast());
		install("com.example.two");
		// The second install gives the success toast and finishes the screen.
		dialog.pause().resume();
		assertEquals("开启成功，谢谢您的支持！", ShadowToast.getTextOfLatestToast());
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void unlockPromptTurnsIntoTheRetryPromptWhileLocked() {
		TestSupport.config(TestSupport.channel(), "on");
		AdsUtils.showCustomDialogWithAddTextNew(screen, "");
		PointAcitiveDialog prompt = (PointAcitiveDialog) ShadowDialog.getLatestDialog();
		assertEquals("开启模块", text(prompt, R.id.title_text));
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.custom_image).getVisibility());
		assertTrue(playing((ImageView) prompt.findViewById(R.id.custom_image)));
		// Cancel while locked keeps the dialog showing but switches it to the failure title, text
		// and error image.
		prompt.findViewById(R.id.cancel_button).performClick();
		assertTrue(prompt.isShowing());
		assertEquals("开启失败", text(prompt, R.id.title_text));
		assertEquals("开启失败!您还需安装2个免费软件即可开启!", text(prompt, R.id.content_text));
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.error_image).getVisibility());
		assertEquals(View.GONE, prompt.findViewById(R.id.custom_image).getVisibility());
		// Confirm returns it to the start state, with the animation running again.
		prompt.findViewById(R.id.confirm_button).performClick();
		assertEquals("开启模块", text(prompt, R.id.title_text));
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.custom_image).getVisibility());
		assertTrue(playing((ImageView) prompt.findViewById(R.id.custom_image)));

		// Unlocked meanwhile: the next resume closes it.
		prefs().edit().putBoolean("isactive", true).commit();
		// Resuming the host with isactive now true closes the prompt.
		controller.pause().resume();
		assertFalse(prompt.isShowing());
	}

	@Test
	public void appWallRotatesAndKeepsTheInstallLimit() {
		// Offline, the wall only toasts and leaves lastShowAdIndex at its default of -1.
		TestSupport.network(false);
		AdsUtils.showAppWall(screen);
		assertEquals("请先开启网络才能下载应用！", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, prefs().getInt("lastShowAdIndex", -1));
		TestSupport.network(true);
		// Online, the index goes 0, then 1, then back to 0. canInstallNum follows
		// limit_install_num: 3 with no value, 5 once it is set.
		AdsUtils.showAppWall(screen);
		assertEquals(0, prefs().getInt("lastShowAdIndex", -1));
		assertEquals(3, prefs().getInt("canInstallNum", 0));
		TestSupport.config("limit_install_num", "5");
		AdsUtils.showAppWall(screen);
		assertEquals(1, prefs().getInt("lastShowAdIndex", -1));
		assertEquals(5, prefs().getInt("canInstallNum", 0));
		AdsUtils.showAppWall(screen);
		assertEquals(0, prefs().getInt("lastShowAdIndex", -1));
		// openNum counts the three online shows, not the offline one.
		assertEquals(3, prefs().getInt("openNum", 0));
	}

	@Test
	public void homeShowsTheUnlockMarkOnlyWhileLocked() {
		TestSupport.config(TestSupport.channel(), "on");
		// A fresh clearTime keeps the home screen from scanning.
		prefs().edit().putLong("clearTime", System.currentTimeMillis()).commit();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The unlock mark shows while locked and is gone once isactive is true.
		assertEquals(View.VISIBLE, home.findViewById(com.pribevo.cleaner.R.id.notification).getVisibility());
		prefs().edit().putBoolean("isactive", true).commit();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, home.findViewById(com.pribevo.cleaner.R.id.notification).getVisibility());
	}

	@Test
	public void networkPromptOpensTheWirelessSettings() {
		Utils.openNetworkSettings(screen);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("网络连接不可用,是否进行设置?", text(prompt, R.id.content_text));
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.custom_image).getVisibility());
		// Confirm opens the wireless settings and closes the prompt.
		prompt.findViewById(R.id.confirm_button).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(screen).getNextStartedActivity().getAction());
		assertFalse(prompt.isShowing());
	}

	@Test
	public void vipDialogBuyButtonReachesItsListenerOrCloses() {
		final boolean[] bought = { false };
		CustomDialogVip vip = new CustomDialogVip(screen, 0);
		vip.setBuyClickListener(new AnimDialog.OnSweetClickListener() {
			@Override
			public void onClick(AnimDialog dialog) {
				bought[0] = true;
			}
		});
		vip.show();
		// With a listener set, Buy calls it and the dialog stays open.
		vip.findViewById(R.id.btnBuy).performClick();
		assertTrue(bought[0]);
		assertTrue(vip.isShowing());
		// Without a listener, Buy closes the dialog within 1000 ms of idling.
		vip.mBuyBtnClickListener = null;
		vip.findViewById(R.id.btnBuy).performClick();
		TestSupport.idle(1000);
		assertFalse(vip.isShowing());
	}

	@Test
	public void phoneInfoNamesTheBrandAndLogsNoIds() {
		ShadowBuild.setBrand("Acme");
		ShadowBuild.setBoard("msm8998");
		ShadowBuild.setModel("A1");
		assertEquals("Acme", PhoneUtils.getPhoneBrand());
		// The model is joined to the brand with "&".
		assertEquals("Acme&A1", PhoneUtils.getPhoneBrandAndModel());

		// The permissions are granted and the ids are set, so their absence from the log can't
		// come from missing access.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
				"android.permission.READ_PRIVILEGED_PHONE_STATE");
		ShadowTelephonyManager phone = shadowOf(
				(TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("861234567890123");
		phone.setSubscriberId("460011234567890");
		phone.setLine1Number("13800138000");
		PhoneUtils.getInfo(screen);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("text");
		// The last message logged under the tag "text".
		String logged = logs.get(logs.size() - 1).msg;
		assertTrue(logged.contains("A1") && logged.contains("Acme"));
		for (String id : new String[] { "861234567890123", "460011234567890", "13800138000" }) {
			assertFalse(logged.contains(id));
		}
	}

	private static int tint(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The tint is taken from the decor's last child, and is 0 when that child's background
		// isn't a ColorDrawable.
		View tint = decor.getChildAt(decor.getChildCount() - 1);
		return tint.getBackground() instanceof ColorDrawable
				? ((ColorDrawable) tint.getBackground()).getColor() : 0;
	}

	@Test
	public void statusBarIsTintedOnlyWhenEnabled() {
		StatusBarUtils.setStatusBarColor(screen);
		com.umeng.fb.StatusBarUtils.setStatusBarColor(screen);
		// With tinting off, neither util sets the translucent status flag.
		assertEquals(0, screen.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// The switch is static and read while an activity is built. It is turned on only around
		// building another screen, then put back so later code sees it off.
		StatusBarUtils.setSetBarColor(true);
		Activity other = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		StatusBarUtils.setSetBarColor(false);
		assertTrue((other.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		assertEquals(other.getResources().getColor(R.color.main_tab_color), tint(other));
		com.umeng.fb.StatusBarUtils.setSetBarColor(true);
		// The umeng helper tints with day_modle_status_bar when its own switch is on at call time.
		com.umeng.fb.StatusBarUtils.setStatusBarColor(screen);
		com.umeng.fb.StatusBarUtils.setSetBarColor(false);
		assertEquals(screen.getResources().getColor(R.color.day_modle_status_bar), tint(screen));
	}
}
