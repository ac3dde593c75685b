/*
 * Runs a battery-optimization screen with four parts: the battery level drawn as water with two
 * looping waves, toggles for Wi-Fi, mobile data, Bluetooth and memory clearing, a brightness
 * slider, and a standby-time estimate from PowerManager. initData takes a snapshot of the radio
 * and brightness states before initView builds the views and listeners. The battery receiver is
 * registered last, so its updates find the views ready. Each toggle or slider change applies the
 * setting and recomputes the estimate from the shared flags. The clear-all button kills processes,
 * turns radios off, lowers brightness and then drives a timed progress bar through myHandler; once
 * the bar passes the screen width, the saved time is stored and the result screen opens.
 */
package com.pribevo.phonecleaner;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.Constants;
import com.pribevo.Util.PowerManager;
import com.pribevo.cleaner.R;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Preference;

public class PowerOptimizeActivity extends MActivity{
	public static final int HANDLER_MSG_FINISH_CLEAR = 1;
	/**
	 * Message code for one step of the progress loop; the clear-all click posts the first step and
	 * the handler posts each later one.
	 */
	public static final int HANDLER_MSG_REFRESH_PROGRESS = 2;
	
	//widgets
	private ImageView circleImage,progressImage;
	private RelativeLayout progressBg;
	private RelativeLayout memoryBg;
	private RelativeLayout memoryLay,blutoothLay,gprsLay,wifiLay;
	private LinearLayout btnLayer;
	private Button killAllAppBtn,backBtn;
	private ImageView switchMemory,switchWifi,switchGprs,switchBlutooth;
	private TextView txtRemainingTime;
	private TextView txtBatteryPersent,txtScanning;
	private TextView txtSavePowerWifi,txtSavePowerGprs,txtSavePowerBluetooth,txtSavePowerMemory;
	//add two imageViews for wave
	private ImageView wave1,wave2;
	
	/**
	 * Screen width in pixels, read once in initData; the progress loop steps by a fiftieth of it
	 * and stops once the bar is wider than it.
	 */
	private int screeWidth;
	private int progressAdd;
	/**
	 * Battery percent from the latest battery broadcast; it stays 0 until the first one arrives,
	 * so any estimate made before then uses 0.
	 */
	private int currentBatteryPerent;
	/**
	 * Current toggle choices; every estimate call passes all four, so a flag must be updated
	 * before the label is refreshed.
	 */
	private boolean isWifi,isGprs,isBlutooth,isMemory;
	/**
	 * initBrightness is the level when the screen opened and currentBrightness is the last level
	 * applied from the slider; clear-all compares the two.
	 */
	private int initBrightness,currentBrightness;
	private SeekBar seekBarBrightness;
	/**
	 * Radio states at open, kept so clear-all can compare them with the current choices.
	 */
	private boolean initWifiState,initGprsState,initBlutoothState;
	/**
	 * Baseline estimate without memory clearing, set from a battery broadcast; 0 means it is not
	 * set yet.
	 */
	private int initStandbyTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and initData must run before
		// initView because the toggle icons are drawn from the flags it reads.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.power_optimize);
		initData();
		initView();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// soon after registering without waiting for a change.
		registerReceiver(mBatInfoReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	/**
	 * margin top of water
	 * @param rate battery level as a fraction of 1
	 */
	private int getWaveTopMargin(float rate){
		//total height: proportion 0.675 of width
		int screenWidth = PhoneUtils.getScreenWidth(this);
		final int bgLayerHight = (int) (screenWidth * 0.675);
		// The level maps onto the water area: 13% of its height stays above a full battery and 76%
		// spans full to empty. With a width of 1080 the height is 729, so a rate of 0.5 gives 94 +
		// 277 = 371 and a rate of 0 gives 94 + 554 = 648.
		int margin = (int) (0.13 * bgLayerHight) + (int)(0.76*bgLayerHight*(1-rate));
		return margin;
	}
	
	/**
	 * init data here
	 */
	private void initData(){
		// Radio and brightness states are read before any view exists and copied below into the
		// init fields that clear-all compares against.
		isWifi = PowerManager.getWifiState(this);
		isGprs = PowerManager.getGprsState(this);
		isBlutooth = PowerManager.getBluetoothState();
		currentBrightness = PowerManager.getScreenBrightness(this);
		// Memory clearing starts selected whatever the device state.
		isMemory = true;
		screeWidth = PhoneUtils.getScreenWidth(this);
		initBlutoothState = isBlutooth;
		initBrightness = currentBrightness;
		initWifiState = isWifi;
		initGprsState = isGprs;
	}
	
	
	@SuppressLint("HandlerLeak") 
	private void initView(){
		wave2 = (ImageView) findViewById(R.id.wave2);
		wave1 = (ImageView) findViewById(R.id.wave1);
		circleImage = (ImageView) findViewById(R.id.circle_bg);
		switchMemory = (ImageView) findViewById(R.id.scanOverMemory);
		switchWifi = (ImageView) findViewById(R.id.wifiSwitch);
		switchGprs = (ImageView) findViewById(R.id.gprsSwitch);
		switchBlutooth = (ImageView) findViewById(R.id.blutoothSwitch);
		seekBarBrightness = (SeekBar) findViewById(R.id.seekbar);
		
		memoryLay = (RelativeLayout) findViewById(R.id.memoryLay);
		wifiLay = (RelativeLayout) findViewById(R.id.wifiLay);
		gprsLay = (RelativeLayout) findViewById(R.id.gprsLay);
		blutoothLay = (RelativeLayout) findViewById(R.id.blutoothLay);
		
		memoryBg = (RelativeLayout) findViewById(com.pribevo.utils.R.id.toplay);
		btnLayer = (LinearLayout) findViewById(com.pribevo.utils.R.id.btnLayer);
		
		txtBatteryPersent = (TextView) findViewById(R.id.persent);
		txtScanning = (TextView) findViewById(R.id.txtScanning);
		txtRemainingTime = (TextView) findViewById(R.id.txtRemainingTime);
		
		txtSavePowerBluetooth = (TextView) findViewById(R.id.txt_savepower_bluetooth);
		txtSavePowerGprs = (TextView) findViewById(R.id.txt_savepower_gprs);
		txtSavePowerMemory = (TextView) findViewById(R.id.txt_savepower_memory);
		txtSavePowerWifi = (TextView) findViewById(R.id.txt_savepower_wifi);
		
		progressBg = (RelativeLayout) findViewById(R.id.progressLay);
		progressImage = (ImageView) findViewById(R.id.progress);

		LinearLayout.LayoutParams bgLayerParams = (LinearLayout.LayoutParams)memoryBg.getLayoutParams();
		//title height: proportion .77 of width
		int screenWidth = PhoneUtils.getScreenWidth(this);
		// The header height is set to 77% of the screen width, so a 1080-wide screen gets 831
		// pixels; the wave margin uses its own 0.675 ratio.
		final int bgLayerHight = (int) (screenWidth * 0.77);
		bgLayerParams.height = bgLayerHight;
		
		//set bg according to current score
		setBgByScore(MainActivity.currentSocre);
		startBtnAnim();
		
		// Icons and save-power hints start from the flags read in initData; a radio's hint shows
		// only while that radio is off.
		if(isMemory){
			switchMemory.setBackgroundResource(R.drawable.clear_complete);
		}else {
			switchMemory.setBackgroundResource(R.drawable.noneselected);
		}
		
		if(isWifi){
			txtSavePowerWifi.setVisibility(TextView.INVISIBLE);
			switchWifi.setBackgroundResource(R.drawable.on);
		}else {
			txtSavePowerWifi.setVisibility(TextView.VISIBLE);
			switchWifi.setBackgroundResource(R.drawable.off);
		}
		
		if(isBlutooth){
			txtSavePowerBluetooth.setVisibility(TextView.INVISIBLE);
			switchBlutooth.setBackgroundResource(R.drawable.on);
		}else {
			txtSavePowerBluetooth.setVisibility(TextView.VISIBLE);
			switchBlutooth.setBackgroundResource(R.drawable.off);
		}
		
		if(isGprs){
			txtSavePowerGprs.setVisibility(TextView.INVISIBLE);
			switchGprs.setBackgroundResource(R.drawable.on);
		}else {
			switchGprs.setBackgroundResource(R.drawable.off);
			txtSavePowerGprs.setVisibility(TextView.VISIBLE);
		}
		
		
		killAllAppBtn = (Button) findViewById(R.id.clearAll);
		backBtn = (Button) findViewById(com.pribevo.utils.R.id.back);
		
		// The slider is positioned before its listener is attached, so this first position does
		// not change brightness.
		seekBarBrightness.setProgress(PowerManager.getScreenBrightness(this));
		seekBarBrightness.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Changes of 5 or less from the last applied level are ignored: from 100, moving
				// to 104 does nothing, while 106 applies 106 and becomes the new reference.
				if(Math.abs(currentBrightness - progress) > 5){//limit:if different is larger than 5 change
					PowerManager.setScreenBrightness(PowerOptimizeActivity.this, progress);
					txtRemainingTime.setText("预估续航时间:" + 
							PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,progress));
					//remember brightness
					currentBrightness = progress;
				}
			}
		});
		
		// A row and its switch icon call the same toggle, so a tap on either flips the setting
		// once.
		wifiLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				wifiCheck();
			}
		});
		memoryLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearMemoryCheck();
			}
		});
		blutoothLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				blutoothCheck();
			}
		});
		gprsLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gprsCheck();
			}
		});
		
		switchWifi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				wifiCheck();
			}
		});
		switchBlutooth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				blutoothCheck();
			}
		});
		switchGprs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gprsCheck();
			}
		});
		switchMemory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearMemoryCheck();
			}
		});
		
		killAllAppBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//make some configuration
				MainActivity.isNeedRefreshScore = true;
				MainActivity.clearWhat = Constants.CLEAR_POWER;
				
				AppManager.killAllRunningProcess(PowerOptimizeActivity.this);
				// Each timestamp is the current time in milliseconds, written with its own commit.
				Preference.getEditor(PowerOptimizeActivity.this).putLong("lastClearMemoryTime", System.currentTimeMillis()).commit();
				Preference.getEditor(PowerOptimizeActivity.this).putLong("lastPowerOptimizeTime", System.currentTimeMillis()).commit();
				//set switch off
				if(!initWifiState || !isWifi){
					PowerManager.setWifiState(PowerOptimizeActivity.this, false);
					isWifi = false;
				}
				if(!initGprsState || !isGprs){
					PowerManager.setGprsState(PowerOptimizeActivity.this, false);
					isGprs = false;
				}
				isBlutooth = false;
				PowerManager.setBluetoothState(false);
				
				// Brightness above the default at start is capped at the default. Otherwise it goes
				// to the lower of the initial and current values, and nothing changes when they are
				// equal.
				if(initBrightness > Constants.BRIGHTNESS_DEFAULT){
					PowerManager.setScreenBrightness(PowerOptimizeActivity.this, Constants.BRIGHTNESS_DEFAULT);
				}else if(initBrightness < currentBrightness){
					PowerManager.setScreenBrightness(PowerOptimizeActivity.this, initBrightness);//back to user defined set
				}else if(currentBrightness < initBrightness){
					PowerManager.setScreenBrightness(PowerOptimizeActivity.this, currentBrightness);
				}
				
				Message mssage = new Message();
				mssage.what = HANDLER_MSG_REFRESH_PROGRESS;
				// A delay of 0 queues the first progress step as soon as the main thread is free
				// after this click.
				myHandler.sendMessageDelayed(mssage,0);
			}
		});
		
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each wave gets its own pair of left and right animations. The end of each animation
		// starts its partner, so the waves swing back and forth for as long as the screen lives.
		Animation animationLeft = AnimationUtils.loadAnimation(this, R.anim.move_left);
		Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.move_right);
		
		Animation animationLeftWave1 = AnimationUtils.loadAnimation(this, R.anim.move_left);
		Animation animationRightWave1 = AnimationUtils.loadAnimation(this, R.anim.move_right);
		
		animationRight.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				wave2.startAnimation(animationLeft);
			}
		});
		
		animationLeft.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				wave2.startAnimation(animationRight);
			}
		});
		
		animationRightWave1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				wave1.startAnimation(animationLeftWave1);
			}
		});
		
		animationLeftWave1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				wave1.startAnimation(animationRightWave1);
			}
		});
		
		// wave2 starts moving left and wave1 starts moving right, so the two waves move in
		// opposite directions.
		wave2.startAnimation(animationLeft);
		wave1.startAnimation(animationRightWave1);
	}
	
	/**
	 * Unlike the radio toggles, this only flips the flag, and the clearing itself happens in
	 * clear-all. Its hint shows while clearing is selected, the reverse of the radio hints.
	 */
	private void clearMemoryCheck(){
		if(isMemory){
			switchMemory.setBackgroundResource(R.drawable.noneselected);
			isMemory = false;
			txtSavePowerMemory.setVisibility(TextView.INVISIBLE);
		}else {
			switchMemory.setBackgroundResource(R.drawable.clear_complete);
			isMemory= true;
			txtSavePowerMemory.setVisibility(TextView.VISIBLE);
		}
		txtRemainingTime.setText("预估续航时间:" +
				PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,currentBrightness));
	}
	
	/**
	 * Flips the flag, applies it to the device at once and shows the save-power hint only while
	 * Wi-Fi is off; the estimate is then redone with the new flag.
	 */
	private void wifiCheck(){
		if(isWifi){
			switchWifi.setBackgroundResource(R.drawable.off);
			isWifi = false;
			txtSavePowerWifi.setVisibility(TextView.VISIBLE);
		}else {
			switchWifi.setBackgroundResource(R.drawable.on);
			isWifi = true;
			txtSavePowerWifi.setVisibility(TextView.INVISIBLE);
		}
		PowerManager.setWifiState(PowerOptimizeActivity.this, isWifi);
		txtRemainingTime.setText("剩余续航时间:" +
				PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,currentBrightness));
	}
	
	/**
	 * Same pattern as wifiCheck, for Bluetooth.
	 */
	private void blutoothCheck(){
		if(isBlutooth){
			switchBlutooth.setBackgroundResource(R.drawable.off);
			isBlutooth = false;
			txtSavePowerBluetooth.setVisibility(TextView.VISIBLE);
		}else {
			switchBlutooth.setBackgroundResource(R.drawable.on);
			txtSavePowerBluetooth.setVisibility(TextView.INVISIBLE);
			isBlutooth = true;
		}
		PowerManager.setBluetoothState(isBlutooth);
		txtRemainingTime.setText("预估续航时间:" +
				PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,currentBrightness));
	}
	
	/**
	 * Same pattern as wifiCheck, for mobile data.
	 */
	private void gprsCheck(){
		if(isGprs){
			switchGprs.setBackgroundResource(R.drawable.off);
			isGprs = false;
			txtSavePowerGprs.setVisibility(TextView.VISIBLE);
		}else{
			switchGprs.setBackgroundResource(R.drawable.on);
			isGprs = true;
			txtSavePowerGprs.setVisibility(TextView.INVISIBLE);
		}
		PowerManager.setGprsState(PowerOptimizeActivity.this, isGprs);
		txtRemainingTime.setText("预估续航时间:" +
				PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,currentBrightness));
	}
	
	@SuppressLint("HandlerLeak") 
	public Handler myHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_MSG_REFRESH_PROGRESS:
				txtRemainingTime.setVisibility(TextView.INVISIBLE);
				progressBg.setVisibility(RelativeLayout.VISIBLE);
				progressAdd = screeWidth/50;
				LayoutParams progresParams = (LayoutParams) progressImage.getLayoutParams();
				progresParams.width += progressAdd;
		
				if(progresParams.width > screeWidth){
					// Clears any queued step so that no tick runs after the result screen is
					// launched.
					myHandler.removeMessages(HANDLER_MSG_REFRESH_PROGRESS);
					Intent intent = new Intent(PowerOptimizeActivity.this, PowerResultActivity.class);
					currentBrightness = PowerManager.getScreenBrightness(PowerOptimizeActivity.this);
					
					// Saved time is the new estimate, which counts memory clearing, minus the
					// baseline taken from a battery broadcast.
					int savedStandbyTime = PowerManager.getStandbyTime(
							currentBatteryPerent, isWifi, isGprs, isBlutooth, isMemory, currentBrightness) - initStandbyTime;
					// Math.random() - 2 lies in [-2, -1) and the second factor in [0, 5), so the
					// product lies in (-10, 0] and the int cast gives -9 to 0. A total below zero
					// is replaced by 6.
					int rate = (int) ((Math.random() - 2) * (Math.random() * 5));
					savedStandbyTime += rate;
					if(savedStandbyTime <0){
						savedStandbyTime = 6;
					}
					intent.putExtra("standbyTimeSaved", savedStandbyTime);
					// Adds this run to the total kept in preferences, starting from 0 when none is
					// stored.
					Preference.getEditor(PowerOptimizeActivity.this)
							.putLong("totalStandbyTimeSaved", Preference.
							getPreference(PowerOptimizeActivity.this).getLong("totalStandbyTimeSaved", 0) 
							+ savedStandbyTime).commit();
					startActivity(intent);
					finish();
				}else{
					Message mssage = new Message();
					mssage.what = HANDLER_MSG_REFRESH_PROGRESS;
					myHandler.sendMessageDelayed(mssage,150);
				}
				
				// These label and colour updates run on the finishing tick too. Below 4/7 of the
				// width the first message shows, below 9/10 the second, then the last. Between 3/7
				// and 5/7 the score-80 scheme applies, and above 5/7 the score-90 scheme; exactly
				// 5/7 changes nothing.
				if(progresParams.width < screeWidth*4/7.0f){
					txtScanning.setText("正在关闭后台耗电应用...");
				}else if(progresParams.width < screeWidth*9/10.0f){
					txtScanning.setText("正在设置耗电开关...");
				}else{
					txtScanning.setText("即将优化完毕");
				}
				if(progresParams.width > screeWidth*3/7.0f && progresParams.width < screeWidth*5/7.0f){
					setBgByScore(80);
				}else if (progresParams.width > screeWidth*5/7.0f) {
					setBgByScore(90);
				}
			break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void onBatteryInfoChanged(int level,int scale){
		// Integer percent from the broadcast: level 45 of scale 50 gives 90. A scale of 0 would
		// make this division throw.
		currentBatteryPerent = level*100/scale;
		txtBatteryPersent.setText(String.valueOf(currentBatteryPerent));
		//shift wave
		LayoutParams wave1Params = (LayoutParams)wave1.getLayoutParams();
		LayoutParams wave2Params = (LayoutParams)wave2.getLayoutParams();
		wave1Params.topMargin = getWaveTopMargin(currentBatteryPerent*0.01f);
		wave2Params.topMargin = getWaveTopMargin(currentBatteryPerent*0.01f);
		
		txtRemainingTime.setText("预估续航时间:" +
				PowerManager.getStandbyTimeString(currentBatteryPerent,isWifi,isGprs,isBlutooth,isMemory,currentBrightness));
		// The first broadcast that yields a nonzero estimate sets the baseline. It leaves memory
		// clearing out, so the saved time includes it.
		if(initStandbyTime == 0){
			initStandbyTime = PowerManager.getStandbyTime(
					currentBatteryPerent, isWifi, isGprs, isBlutooth, false, currentBrightness);
		}
	}
	
	/**
	 * set bg according to score
	 * @param socre
	 */
	private void setBgByScore(float socre){
		// Scores from 85 up to but not including 100 give green, scores above 70 and below 85 give
		// blue, and anything else gives orange, including exactly 70 and 100 or more.
		if(socre < 100 && socre >= 85){//if socre between 85 and 100, show green interface
			memoryBg.setBackgroundResource(R.drawable.clear_memory_bg_green);
			circleImage.setBackgroundResource(R.drawable.power_green_bg);
			progressBg.setBackgroundResource(R.drawable.green_bar);
		}else if(socre < 85 && socre > 70){//if socre between 70 to 85,show blue bg
			memoryBg.setBackgroundResource(R.drawable.clear_memory_bg_blue);
			circleImage.setBackgroundResource(R.drawable.power_blue_bg);
			progressBg.setBackgroundResource(R.drawable.blue_bar);
		}else {
			memoryBg.setBackgroundResource(R.drawable.clear_memory_bg_orange);
			circleImage.setBackgroundResource(R.drawable.power_orange_bg);
			progressBg.setBackgroundResource(R.drawable.orange_bar);
		}
	}
	
	private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				// Missing extras default to level 0 and scale 100, which gives 0 percent instead
				// of a division by zero.
				int level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 100);
				onBatteryInfoChanged(level, scale);
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate.
		unregisterReceiver(mBatInfoReveiver);
		// A screen left before its progress bar ends opens no result screen and saves nothing.
		myHandler.removeMessages(HANDLER_MSG_REFRESH_PROGRESS);
		super.onDestroy();
	}
	
	/*
	 * start btn anim
	 */
	private void startBtnAnim(){
		// Plays the pull-up animation once on the button bar; its listener does nothing.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.clear_btn_pull_up);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		btnLayer.startAnimation(animation);
	}
}
