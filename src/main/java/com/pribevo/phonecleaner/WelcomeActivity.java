/*
 * Splash page that sets up AppManager and FileUtils, then decides on each resume which screen
 * follows. Ad SDK setup runs through adsHandler half a second after resuming. If the ad interval
 * has passed, the "isOpenXunFeiAds" switch is on and the network is up, it opens
 * XFNativeAdActivity with MainActivity as its start class and closes itself after two seconds.
 * Otherwise it refreshes the pro-user state and opens MainActivity after 2.3 seconds. onPause
 * cancels that pending step, and the next resume schedules it again.
 */
package com.pribevo.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.FileUtils;
import com.pribevo.Util.PointServerUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.AdsUtils;
import com.pribevo.utils.LogUtil;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.Preference;
import com.pribevo.utils.StringUtil;
import com.pribevo.utils.UmengUtils;
import com.pribevo.utils.Utils;
import com.pelviro.adtest.XFNativeAdActivity;

/**
 * 显示引导页
 * 
 */
public class WelcomeActivity extends MActivity {

    public static final int HANDLER_MSG_REFRESH_RANKADAPTER = 1;
    public static final int HANDLER_MSG_HIDE_WLECOME_PAGE = 0;
    public static final int HANDLER_MSG_INIT_FINISH = 2;
    /**
     * Minutes required between ad pages. It starts at 1 and is replaced by the "xunfeiAdsInterval"
     * config value whenever that parses as a float.
     */
    public static float XFAD_INTERVAL_M = 1;

    private static String ADUNITID = "YOUR_XF_AD_UNIT_ID";
    private static String APPID = "YOUR_XF_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.welcome);

	AppManager.init(this);
	FileUtils.init(this);

    }

    /**
     * Starts the ad activity, then posts INIT_FINISH so this page finishes two seconds later.
     */
    private void startXFNActivity() {
	// 初始化广告数据
	XFNativeAdActivity.initAdsInfo(ADUNITID, APPID);
	XFNativeAdActivity.setStartClass(MainActivity.class);
	XFNativeAdActivity.setIsShowLog(false);
	Intent intent = new Intent(this, XFNativeAdActivity.class);
	WelcomeActivity.this.startActivity(intent);

	// 2秒后关闭欢迎页
	Message mainInitMsg = new Message();
	mainInitMsg.what = HANDLER_MSG_INIT_FINISH;
	myHandler.sendMessageDelayed(mainInitMsg, 2000);
    }

    public Handler myHandler = new Handler() {

	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case HANDLER_MSG_REFRESH_RANKADAPTER:

		break;
	    case HANDLER_MSG_HIDE_WLECOME_PAGE:
		try {
		    // Exceptions are caught so that MainActivity still opens if the refresh fails, and the
		    // elapsed time is logged.
		    long startTime = System.currentTimeMillis();
		    PointServerUtils.rereshProUserByServer(getApplicationContext());
		    LogUtil.v("get data tiem:"+(System.currentTimeMillis() - startTime));
		} catch (Exception e) {
		    e.printStackTrace();
		}
		WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this,
			MainActivity.class));
		finish();
		break;
	    case HANDLER_MSG_INIT_FINISH:
		WelcomeActivity.this.finish();

		break;
	    default:
		break;
	    }
	    super.handleMessage(msg);
	}

    };

    /**
     * Any message sent here runs the ad SDK setup, and onResume sends an empty one after 500 ms.
     */
    public Handler adsHandler = new Handler() {
	public void handleMessage(Message msg) {
	    AdsUtils.initWaps("YOUR_WAPS_APP_ID", "default");
	    AdsUtils.setInitNeedInstallAppNum(2);
	    AdsUtils.initWdj("YOUR_WDJ_APP_ID",
		    "YOUR_WDJ_KEY_1",
		    "YOUR_WDJ_KEY_2",
		    "YOUR_WDJ_KEY_3");
	    AdsUtils.adsInit(false);
	    super.handleMessage(msg);
	}
    };

    @Override
    protected void onResume() {
	Message message = new Message();
	adsHandler.sendMessageDelayed(message, 500);
	long now = System.currentTimeMillis();
	long last = Preference.getPreference(this).getLong(
		"lastTimeAdShow", 0);
	String intervalFromServer = UmengUtils.getUmengConfigParams(this,
		"xunfeiAdsInterval");
	if (!StringUtil.isBlank(intervalFromServer)) {
	    try {
		// A value that fails to parse is ignored and the previous interval is kept.
		XFAD_INTERVAL_M = Float.parseFloat(intervalFromServer);
		LogUtil.v("XFAD_INTERVAL_M:" + XFAD_INTERVAL_M);
	    } catch (NumberFormatException e) {
	    }
	}

	// With an interval of 1.5 the gap must reach 90,000 ms. With no stored "lastTimeAdShow", last
	// is 0, so the gap check passes.
	if ((now - last) >= (1000 * 60 * XFAD_INTERVAL_M)
		&& UmengUtils.getSwitherConfigParams(this,
			"isOpenXunFeiAds") && Utils.isNetok(this)) {
	    startXFNActivity();
	} else {

	    Message msg = new Message();
	    msg.what = HANDLER_MSG_HIDE_WLECOME_PAGE;
	    myHandler.sendMessageDelayed(msg, 2300);

	}
	super.onResume();
    }

    @Override
    protected void onPause() {
	// A page that is left or covered opens no home screen; onResume posts it again.
	myHandler.removeMessages(HANDLER_MSG_HIDE_WLECOME_PAGE);
	super.onPause();
    }

}
