/*
 * Home screen of a phone cleaner: it shows a 0–100 score, runs a four-stage scan that lowers the
 * score, and offers one-tap optimization that kills running processes and raises the score back.
 * Every animation is a chain of messages on myHandler. Each tick updates the score text, the
 * progress bar width and the background, then posts the next tick after a delay until a stage
 * target is crossed. The fields progressScore, currentSocre, toScore and the stage indexes carry
 * state between ticks. The public statics isNeedRefreshScore and clearWhat are read in onResume to
 * replay a score gain, and Preference keys such as "lastScore" and "clearTime" decide whether a
 * scan runs on the next launch.
 */
package com.pribevo.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.Constants;
import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.AdsUtils;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.PhoneUtils;
import com.pribevo.utils.Preference;
import com.pribevo.utils.UmengUtils;
import com.pribevo.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends MActivity {
	private ImageView notification;
	private ImageView scanImage;
	private ImageView progressImage,zoomImage;
	/**
	 * Selects which gain rereshScoreAfterClear replays; it is compared with the Constants.CLEAR_*
	 * values.
	 */
	public static int clearWhat;
	// 0:加速；1：清理垃圾；2：软件清理；3：省电；
	private Button btnStart, btnClearTrash, btnClearMemory, btnAppManger,
			btnFeedBack;
	private TextView txtSocre, txtScanOver, txtSdcardTotalSize, txtSdcardPersent,txtRamTotalSize,
			txtRamPersent, txtScaning;
	private RelativeLayout progressBg,powerLay;
	public static final int HANDLER_REFRESH_SCORE_AFTER_CLEAR = 4;
	private RelativeLayout topLayer;
	/**
	 * When true, the next onResume animates a score gain for clearWhat and then sets this back to
	 * false, except in the early-return cases.
	 */
	public static boolean isNeedRefreshScore = false;
	private int screeWidth;
	/**
	 * progressAdd is the width added to the progress bar per tick; initProgressWidth is the bar's
	 * layout width captured in initView and restored when clearing starts.
	 */
	private int progressAdd,initProgressWidth;
	/**
	 * cleaningIndex steps through the optimization (0 to 3), scanningIndex through the scan stages
	 * (0 power, 1 memory, 2 uninstall, 3 trash, 4 done), and scanningAppIndex walks
	 * AppManager.installedAppList for the scan caption.
	 */
	private int cleaningIndex,scanningIndex,scanningAppIndex;
	public static final int HANDLER_REFRESH_SCANNING = 0;
	public static final int HANDLER_REFRESH_CLEARING = 1;
	public static final int HANDLER_REFRESH_SCORE = 2;
	/**
	 * Points each category removes from the score during the scan; the same helpers give the
	 * points gained after clearing.
	 */
	private int memoryClearCanReduceScore = 0,
			trashClearCanReduceScore = 0, powerOptimizeCanReduceScore = 0,
			uninstallCanReduceScore = 0;
	private long lastScanTime = 0;// 上次扫描的时间
	private int lastSocre = 0;// 上次优化后的分数
	/**
	 * Seeded from MemoryUtils in onCreate, then replaced by 100 at scan start or by the saved
	 * score, and advanced at each stage end or climb end.
	 */
	public static int currentSocre = 0;// 进来首页时的分数
	public static int addScore = 0;
	private float scoreAddstep;// 分数上升的步长
	private ScaleAnimation scaleAnimation = null;
	/**
	 * The animated score as a float, so fractional steps accumulate between ticks; a fresh scan
	 * counts down from 100.
	 */
	private float progressScore = 100;
	/**
	 * Target of the climb animations, set by the clearing thread or by rereshScoreAfterClear.
	 */
	private int toScore;
	/**
	 * Set when the post-optimization climb finishes; after that btnStart does nothing.
	 */
	private boolean isClearOver;
	public static boolean isGotoUninstallPage;
	/**
	 * The handler is created during field initialization on the main thread, so every tick below
	 * runs there, one message at a time, including the messages posted from the clearing thread.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 进度条动画
			case HANDLER_REFRESH_SCANNING: {
				Message mssage = new Message();
				RelativeLayout.LayoutParams progresParams1 = (RelativeLayout.LayoutParams) progressImage
						.getLayoutParams();
				// Each stage lowers progressScore by a tenth of its reduction every 30 ms and
				// widens the bar by a quarter of the free width spread over ten ticks. For
				// example, with screeWidth 720 and initProgressWidth 80 the bar grows
				// (640*0.25/10) = 16 px per tick.
				switch (scanningIndex) {
				case 0:
					currentSocre = 100;
					// The power stage takes 8 points more than powerOptimizeCanReduceScore. With a
					// reduction of 12 the step is 2.0 and the target is 80, so after ten ticks
					// progressScore is exactly 80; the eleventh tick reaches 78, which is below
					// 80, and the score snaps to 80.
					float scoreStep = (powerOptimizeCanReduceScore + 8) / 10f;
					progressScore = progressScore - scoreStep;
					progressAdd = (int) (((screeWidth - initProgressWidth)
							* 0.25f / 10f));
					progresParams1.width += progressAdd;
					int toScore = currentSocre - powerOptimizeCanReduceScore
							- 8;
					// A stage ends only on the first tick strictly below its target. The displayed
					// and stored score is then the whole-number target, not the overshoot.
					if (progressScore < toScore) {
						txtSocre.setText("" + toScore);
						progressScore = toScore;
						currentSocre = toScore;
						scanningIndex++;
						scanningAppIndex = 0;
						// The memory reduction is recomputed right before stage 1 uses it,
						// replacing the value loaded in setData.
						memoryClearCanReduceScore = MemoryUtils
								.getMemroyCanReduceScore(MainActivity.this);
					} else {
						txtSocre.setText("" + (int) progressScore);
						// The caption names one installed app per tick while the list lasts, then
						// keeps its last text.
						if (AppManager.installedAppList.size() > scanningAppIndex) {
							txtScaning.setText("扫描耗电应用:"
									+ AppManager.installedAppList.get(
											scanningAppIndex).getTitle());
							scanningAppIndex++;
						}

					}
					// The next tick is posted in every stage. After stage 3 completes,
					// scanningIndex is 4, the default branch posts nothing, and the chain stops.
					mssage.what = HANDLER_REFRESH_SCANNING;
					myHandler.sendMessageDelayed(mssage, 30);
					break;
				case 1:
					float scoreStep1 = memoryClearCanReduceScore / 10f;
					progressScore = progressScore - scoreStep1;
					progressAdd = (int) (((screeWidth - initProgressWidth)
							* 0.25f / 10f));
					progresParams1.width += progressAdd;
					int toScore1 = currentSocre - memoryClearCanReduceScore;
					Log.v("test", "progerssScore:" + progressScore
							+ ";memoryClearCanReduceScore:"
							+ memoryClearCanReduceScore);
					if (progressScore < toScore1) {
						txtSocre.setText("" + toScore1);
						scanningIndex++;
						currentSocre = toScore1;
						uninstallCanReduceScore = MemoryUtils
								.getUninstallCanReduceSocre(MainActivity.this);
					} else {
						txtSocre.setText("" + (int) progressScore);
						if (AppManager.installedAppList.size() > scanningAppIndex) {
							txtScaning.setText("扫描耗内存应用:"
									+ AppManager.installedAppList.get(
											scanningAppIndex).getTitle());
							scanningAppIndex++;
						}
					}
					mssage.what = HANDLER_REFRESH_SCANNING;
					myHandler.sendMessageDelayed(mssage, 30);
					break;
				case 2:
					float scoreStep2 = uninstallCanReduceScore / 10f;
					progressScore = progressScore - scoreStep2;
					progressAdd = (int) (((screeWidth - initProgressWidth)
							* 0.25f / 10f));
					progresParams1.width += progressAdd;
					int toScore2 = currentSocre - uninstallCanReduceScore;
					if (progressScore < toScore2) {
						txtSocre.setText("" + toScore2);
						scanningIndex++;
						currentSocre = toScore2;
						trashClearCanReduceScore = MemoryUtils
								.getTrashCanReduceScore(MainActivity.this);
					} else {
						txtSocre.setText("" + (int) progressScore);
						txtScaning.setText("正在扫描sdcard垃圾文件");
					}
					mssage.what = HANDLER_REFRESH_SCANNING;
					myHandler.sendMessageDelayed(mssage, 30);
					break;
				case 3:
					float scoreStep3 = trashClearCanReduceScore / 10f;
					progressScore = progressScore - scoreStep3;
					progressAdd = (int) (((screeWidth - initProgressWidth)
							* 0.25f / 10f));
					progresParams1.width += progressAdd;
					int toScore3 = currentSocre - trashClearCanReduceScore;
					if (progressScore < toScore3) {
						txtSocre.setText("" + toScore3);
						scanningIndex++;
						currentSocre = toScore3;
						// At the end of the scan the bar jumps to full screen width, and the
						// pulsing start button appears for optimization.
						progresParams1.width = screeWidth;
						txtScanOver.setText("一键优化");
						startZoomAnim();
						txtScaning.setText("扫描完成,试试一键优化吧!");
						progresParams1.width = screeWidth;
						saveSocre(toScore3);// 这里存的是原分不是优化后的分。不做处理!
						// Storing clearTime restarts the idle window that setData checks, so
						// reopening within Constants.TIME_SCANIDLE shows the saved score instead
						// of scanning again.
						Preference.getEditor(MainActivity.this)
								.putLong("clearTime", System.currentTimeMillis())
								.commit();
					} else {
						txtSocre.setText("" + (int) progressScore);
						txtScaning.setText("正在扫描sdcard垃圾文件");
					}
					mssage.what = HANDLER_REFRESH_SCANNING;
					myHandler.sendMessageDelayed(mssage, 30);
					break;
				default:
					break;
				}
				setBgByScore(progressScore);
				break;
			}
			// Optimization runs as four steps 500 ms apart, each with its own caption; only step 0
			// does real work.
			case HANDLER_REFRESH_CLEARING:
				switch (cleaningIndex) {
				case 0:
					// Killing processes runs off the main thread. This thread then advances
					// cleaningIndex, sets the climb target and start, and posts both the next
					// clearing step and the first score tick.
					Thread trd = new Thread() {
						@Override
						public void run() {
							AppManager.killAllRunningProcess(MainActivity.this);
							cleaningIndex++;
							Message mssage = new Message();
							mssage.what = HANDLER_REFRESH_CLEARING;
							myHandler.sendMessageDelayed(mssage, 500);
							toScore = currentSocre + memoryClearCanReduceScore;
							// The target is lowered in steps of 5 until it is 98 or less. For
							// example, 70 + 35 = 105 becomes 100 and then 95.
							while (toScore > 98) {
								toScore -= 5;
							}
							Preference.getEditor(MainActivity.this)
									.putBoolean("isLastScanClearedMemory", true)
									.commit();
							// The climb restarts from the current score; it is asked for only once
							// its target and start are set.
							progressScore = currentSocre;
							Message refreshScore = new Message();
							refreshScore.what = HANDLER_REFRESH_SCORE;
							myHandler.sendMessage(refreshScore);

						};
					};
					// The bar goes back to its starting width here, on the UI thread.
					RelativeLayout.LayoutParams progresParams = (RelativeLayout.LayoutParams) progressImage
							.getLayoutParams();
					progresParams.width = initProgressWidth;
					trd.start();
					txtScanOver.setText("优化中");
					txtScaning.setText("优化中，正在清理应用、释放内存...");
					break;
				case 1:
					cleaningIndex++;
					Message mssage = new Message();
					mssage.what = HANDLER_REFRESH_CLEARING;
					myHandler.sendMessageDelayed(mssage, 500);
					txtScaning.setText("优化中，正在清理后台耗电应用...");
					break;
				case 2:
					cleaningIndex++;
					txtScaning.setText("优化中，正在删除广告等垃圾文件...");
					Message mssage2 = new Message();
					mssage2.what = HANDLER_REFRESH_CLEARING;
					myHandler.sendMessageDelayed(mssage2, 500);
					break;
				// Last step: it shows the final caption and schedules nothing further.
				case 3:
					myHandler.removeMessages(HANDLER_REFRESH_CLEARING);
					txtScaning.setText("一键优化完毕，还需手动深度优化!");
					break;

				default:
					break;
				}
				break;
			case HANDLER_REFRESH_SCORE:
				// The climb covers the gap in 30 equal steps every 75 ms, and the bar gains 1/30
				// of the free width per tick. For example, from 60 to 90 the step is 1.0 and the
				// 30th tick reaches 90, about 2.25 s in total.
				scoreAddstep = (toScore - currentSocre) / 30f;
				progressScore = progressScore + scoreAddstep;
				progressAdd = (screeWidth - initProgressWidth) / 30;
				RelativeLayout.LayoutParams progresParams = (RelativeLayout.LayoutParams) progressImage
						.getLayoutParams();
				progresParams.width += progressAdd;
				// Ends on the first tick that reaches toScore, at once when the target is not above
				// the current score. At that point the score is fixed at the target exactly.
				if (progressScore >= toScore) {
					txtSocre.setText("" + toScore);
					myHandler.removeMessages(HANDLER_REFRESH_SCORE);
					txtScanOver.setText("优化完毕");
					AppManager.runningProcess.clear();
					currentSocre = toScore;
					stopAnim();
					saveSocre(toScore);
					isClearOver = true;
					initRamAndSdcardSize();
					// avgScore is a running average of the remaining-memory percent: the first
					// value is stored as is, and later values are averaged with it (stored 40, now
					// 60 gives 50). The memory button compares against it.
					int avgSocre = Preference.getPreference(MainActivity.this)
							.getInt("avgScore", 0);
					if (avgSocre == 0) {
						avgSocre = MemoryUtils
								.getRemainingMemoryPersent(MainActivity.this);
					} else {
						avgSocre = (MemoryUtils
								.getRemainingMemoryPersent(MainActivity.this) + avgSocre) / 2;
					}
					Preference.getEditor(MainActivity.this)
							.putInt("avgScore", avgSocre).commit();
				} else {
					txtSocre.setText("" + (int) progressScore);
					Message mssage = new Message();
					mssage.what = HANDLER_REFRESH_SCORE;
					myHandler.sendMessageDelayed(mssage, 75);
				}
				setBgByScore(progressScore);
				break;
			case HANDLER_REFRESH_SCORE_AFTER_CLEAR:
				// The post-clear climb moves in fifths of the gain every 250 ms and ends only when
				// strictly above toScore. From 80 to 85 the step is 1, so ticks show 81 to 85 and
				// the sixth tick at 86 snaps to 85.
				scoreAddstep = (toScore - currentSocre) / 5f;
				progressScore = progressScore + scoreAddstep;
				if (progressScore > toScore) {
					txtSocre.setText("" + toScore);
					myHandler.removeMessages(HANDLER_REFRESH_SCORE_AFTER_CLEAR);
					txtScanOver.setVisibility(View.INVISIBLE);
					currentSocre = toScore;
					saveSocre(toScore);
					initRamAndSdcardSize();
				} else {
					txtSocre.setText("" + (int) progressScore);
					Message mssage = new Message();
					mssage.what = HANDLER_REFRESH_SCORE_AFTER_CLEAR;
					myHandler.sendMessageDelayed(mssage, 250);
				}
				setBgByScore(progressScore);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Placeholder score: setData replaces it with 100 via the scan or with the saved
		// "lastScore".
		currentSocre = MemoryUtils.getCurrentPhoneScore(this);
		screeWidth = PhoneUtils.getScreenWidth(this);
		initView();
		setData();
	}

	private void setData() {
		lastScanTime = Preference.getPreference(this).getLong("clearTime", 0);
		memoryClearCanReduceScore = MemoryUtils
				.getMemroyCanReduceScore(MainActivity.this);

		trashClearCanReduceScore = MemoryUtils
				.getTrashCanReduceScore(MainActivity.this);
		powerOptimizeCanReduceScore = MemoryUtils
				.getPowerCanReduceSocre(MainActivity.this);
		uninstallCanReduceScore = MemoryUtils
				.getUninstallCanReduceSocre(MainActivity.this);
		lastSocre = Preference.getPreference(this).getInt("lastScore", 0);
		// A clearTime of 0 on first run always makes the elapsed time exceed the idle window, so
		// the first launch scans.
		if (System.currentTimeMillis() - lastScanTime > Constants.TIME_SCANIDLE) {
			// 如果在5分钟之前没有扫描过，就开始扫描
			startScaningAnim();
			Message mssage = new Message();
			mssage.what = HANDLER_REFRESH_SCANNING;
			myHandler.sendMessageDelayed(mssage, 100);
		} else {
			txtSocre.setText("" + lastSocre);
			long clearNum = Preference.getPreference(this).getLong("clearNum",
					0);
			// A stored count of 0 is shown as 1.
			if (clearNum == 0) {
				clearNum = 1;
			}
			txtScanOver.setText("共为您优化:" + clearNum + "次");
			txtScanOver.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
					R.dimen.total_optimize_txt_size));
			progressBg.setVisibility(View.INVISIBLE);
			zoomImage.setBackgroundResource(R.drawable.clear_done);
			btnStart.setVisibility(View.INVISIBLE);
			setBgByScore(lastSocre);
			currentSocre = lastSocre;
		}
	}

	private void initRamAndSdcardSize() {
		txtSdcardTotalSize.setText("共"
				+ MemoryUtils.formatSize(MemoryUtils
						.getTotoalSdcardMemorySize()));
		txtRamTotalSize.setText("共"+
				MemoryUtils.formatSize(MemoryUtils
						.getTotalMemoryInt(MainActivity.this) * 1024L * 1024L));
		Log.v("test",
				"memorySize:" + MemoryUtils.getTotalMemoryInt(MainActivity.this));
		txtRamPersent.setText(""
				+ MemoryUtils.getRemainingMemoryPersent(MainActivity.this));
		txtSdcardPersent.setText(""
				+ MemoryUtils.getRemainingSdcardMemoryPersent(this));
	}

	private void initView() {
		scanImage = (ImageView) findViewById(R.id.scan);
		zoomImage = (ImageView) findViewById(R.id.anim_bg);
		progressImage = (ImageView) findViewById(R.id.progress);
		notification = (ImageView) findViewById(R.id.notification);
		btnStart = (Button) findViewById(R.id.start);
		btnClearTrash = (Button) findViewById(R.id.clearBtn);
		btnClearMemory = (Button) findViewById(R.id.fasterBtn);
		btnAppManger = (Button) findViewById(R.id.appsBtn);
		btnFeedBack = (Button) findViewById(R.id.feedback);
		txtSocre = (TextView) findViewById(R.id.persent);
		txtScanOver = (TextView) findViewById(R.id.txtScanOver);
		txtScaning = (TextView) findViewById(R.id.txtScanning);
		txtRamTotalSize = (TextView) findViewById(R.id.txtRamSize);
		txtSdcardTotalSize = (TextView) findViewById(R.id.txtSdcardSize);
		txtRamPersent = (TextView) findViewById(R.id.ramPersent);
		txtSdcardPersent = (TextView) findViewById(R.id.sdcardPersent);
		topLayer = (RelativeLayout) findViewById(com.pribevo.utils.R.id.toplay);
		progressBg = (RelativeLayout) findViewById(R.id.progressLay);
		powerLay = (RelativeLayout) findViewById(R.id.powerLayer);
		RelativeLayout.LayoutParams progresParams = (RelativeLayout.LayoutParams) progressImage
				.getLayoutParams();
		// The layout width read here is the base that every progress animation adds to.
		initProgressWidth = progresParams.width;
		btnClearMemory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengUtils.onEvent(MainActivity.this, "home_btn_clear_memory");
				int avgSocre = Preference.getPreference(MainActivity.this)
						.getInt("avgScore", 0);
				// This local shadows the static currentSocre and holds a remaining-memory percent,
				// not the home score.
				int currentSocre = MemoryUtils
						.getRemainingMemoryPersent(MainActivity.this);
				boolean isNeedKillNow = false;// 标识是否马上开始清理内存
				if (avgSocre != 0) {
					// A drop of at least 5 points below the running average forces a clean. For
					// example, avg 50 and now 44 gives 6, so isNeedKillNow is true; an avg of 0
					// (never stored) never forces one.
					if (((avgSocre - currentSocre) >= 5)) {
						isNeedKillNow = true;
					}
				}
				long lastClearOverTime = Preference
						.getPreference(MainActivity.this).getLong(
								"lastClearMemoryTime", 0);
				// 两分钟内清理过且内存没有急剧减少，或没有可清理的进程时，显示已是最优状态
				if ((System.currentTimeMillis() - lastClearOverTime) <= Constants.TIME_MEMORYCLEAR_IDLE
						&& !isNeedKillNow
						|| AppManager.runningProcess.size() <= 0) {
					startActivity(new Intent(MainActivity.this,
							OptimalStateMemoryActivity.class));
				} else {
					startActivity(new Intent(MainActivity.this,
							ClearMemoryActivity.class));
				}
			}

		});
		powerLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UmengUtils.onEvent(MainActivity.this, "home_btn_power_optimize");
				Preference
						.getEditor(MainActivity.this.getApplicationContext())
						.putBoolean("isPowerLayerClicked", true).commit();
				long lastClearOverTime = Preference
						.getPreference(MainActivity.this).getLong(
								"lastPowerOptimizeTime", 0);
				// The power page opens only after Constants.TIME_POWER_OPTIMIZE_IDLE has passed
				// since the last power optimization; otherwise the already-optimal page opens.
				if ((System.currentTimeMillis() - lastClearOverTime) > Constants.TIME_POWER_OPTIMIZE_IDLE) {
					startActivity(new Intent(MainActivity.this,
							PowerOptimizeActivity.class));
				} else {
					startActivity(new Intent(MainActivity.this,
							OptimalStatePowerActivity.class));
				}
			}
		});
		btnStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The whole optimization can only be started while no climb has finished; clearNum
				// and totalClearMemory grow by one run and by AppManager.totalProcessSize each
				// time it starts.
				if (!isClearOver) {
					startScaningAnim();
					Message mssage = new Message();
					mssage.what = HANDLER_REFRESH_CLEARING;
					myHandler.sendMessage(mssage);
					UmengUtils.onEvent(MainActivity.this, "clearFast");
					Preference
							.getEditor(MainActivity.this)
							.putLong(
									"clearNum",
									Preference.getPreference(MainActivity.this)
											.getLong("clearNum", 0) + 1)
							.commit();
					long clearMemory = AppManager.totalProcessSize;
					long totalClear = Preference.getPreference(
							MainActivity.this).getLong("totalClearMemory", 0);
					Preference
							.getEditor(MainActivity.this)
							.putLong("totalClearMemory",
									totalClear + clearMemory).commit();
					MemoryUtils.clearLastPrefrence(MainActivity.this);
				}
			}
		});
		btnAppManger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				UmengUtils.onEvent(MainActivity.this, "home_btn_clear_app");
				isGotoUninstallPage = true;
				startActivity(new Intent(MainActivity.this,
						UninstallAppActivity.class));
			}
		});
		btnFeedBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this,
						AboutusActivity.class));
			}
		});
		btnClearTrash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UmengUtils.onEvent(MainActivity.this, "home_btn_clear_trash");
				long lastClearOverTime = Preference
						.getPreference(MainActivity.this).getLong(
								"lastClearTarshTime", 0);
				// The trash page opens only after Constants.TIME_CLEARTRASH_IDLE has passed since
				// the last trash clean.
				if ((System.currentTimeMillis() - lastClearOverTime) > Constants.TIME_CLEARTRASH_IDLE) {
					startActivity(new Intent(MainActivity.this,
							ClearTrashActivity.class));
				} else {
					startActivity(new Intent(MainActivity.this,
							OptimalStateActivity.class));
				}
			}
		});
	}

	/**
	 * The uninstall list reloads only when the user reached it from this screen and it is
	 * currently showing.
	 */
	public static void refreshUninstallList() {
		if (isGotoUninstallPage) {
			if (UninstallAppActivity.isshowing) {
				UninstallAppActivity.reGetData();
			}
		}
	}

	private void startZoomAnim() {
		zoomImage.setVisibility(View.VISIBLE);
		scanImage.setVisibility(View.INVISIBLE);
		btnStart.setVisibility(View.VISIBLE);
		// The image pulses between 81% and full size about its centre, 1300 ms each way, reversing
		// for 1000 repeats.
		scaleAnimation = new ScaleAnimation(0.81F, 1.0f, 0.81F, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1300);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setStartOffset(0);
		scaleAnimation.setRepeatCount(1000);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		zoomImage.setAnimation(scaleAnimation);
		zoomImage.startAnimation(scaleAnimation);
		scanImage.clearAnimation();
	}

	/**
	 * Puts the screen into its finished state: done image, no animations, start button hidden.
	 */
	private void stopAnim() {
		zoomImage.setVisibility(View.VISIBLE);
		scanImage.setVisibility(View.INVISIBLE);
		scanImage.clearAnimation();
		btnStart.setVisibility(View.INVISIBLE);
		zoomImage.setBackgroundResource(R.drawable.clear_done);
		zoomImage.clearAnimation();
	}

	private void startScaningAnim() {
		zoomImage.clearAnimation();
		zoomImage.setVisibility(View.GONE);
		scanImage.setVisibility(View.VISIBLE);
		btnStart.setVisibility(View.GONE);
		Animation scanAnim = AnimationUtils
				.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		scanAnim.setInterpolator(lin);
		scanImage.setAnimation(scanAnim);
	}

	private void setBgByScore(float score) {
		// Bands: 85 and up is green, above 70 and below 85 is blue, and 70 or less is orange. A
		// score of 70 is orange, while 70.5 is blue.
		if (score >= 85) {
			topLayer.setBackgroundResource(R.drawable.home_bg_green);
			progressBg.setBackgroundResource(R.drawable.green_bar);
		} else if (score < 85 && score > 70) {
			topLayer.setBackgroundResource(R.drawable.home_bg_blue);
			progressBg.setBackgroundResource(R.drawable.blue_bar);
		} else {
			topLayer.setBackgroundResource(R.drawable.home_bg_orange);
			progressBg.setBackgroundResource(R.drawable.orange_bar);
		}
	}

	@Override
	protected void onResume() {
		// Sizes and the running-process list are refreshed before the gain check, so returning
		// from a cleaning page shows current numbers.
		initRamAndSdcardSize();
		AppManager.initRunningProcess(this);
		rereshScoreAfterClear();
		btnAppManger.setBackgroundResource(R.drawable.btn_apps);
		if (!AdsUtils.isactive()) {
			notification.setVisibility(View.VISIBLE);
		} else {
			notification.setVisibility(View.GONE);
		}
		btnClearMemory.setBackgroundResource(R.drawable.btn_faster);
		super.onResume();
	}

	private void rereshScoreAfterClear() {
		if (isNeedRefreshScore) {
			txtScanOver.setVisibility(View.VISIBLE);
			txtScanOver.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
					R.dimen.main_score_add_txt));
			// toScore starts equal to the current score, so a category with no gain leaves it
			// unchanged and no climb is posted.
			toScore = currentSocre;
			switch (clearWhat) {
			case Constants.CLEAR_MEMORY:
				int memoryAddScore = MemoryUtils
						.getMemroyCanReduceScore(MainActivity.this);
				if (memoryAddScore > 0) {
					toScore = currentSocre + memoryAddScore;
					// A gain that would reach 98 or more is dropped: with currentSocre 90 and a
					// gain of 10 the target is 100, so nothing animates. This returns before
					// isNeedRefreshScore is cleared, so the flag stays set.
					if (toScore >= 98) {
						toScore = toScore - memoryAddScore;
						txtScanOver.setVisibility(View.INVISIBLE);
						return;
					}
					txtScanOver.setText("手机加速增加" + memoryAddScore + "分");
					Preference.getEditor(MainActivity.this)
							.putBoolean("isLastScanClearedMemory", true)
							.commit();
				} else {
					txtScanOver.setVisibility(View.INVISIBLE);
				}
				break;
			case Constants.CLEAR_TRASH:
				int trashAddScore = MemoryUtils
						.getTrashCanReduceScore(MainActivity.this);
				if (trashAddScore > 0) {
					toScore = currentSocre + trashAddScore;
					if (toScore >= 98) {
						toScore = toScore - trashAddScore;
						txtScanOver.setVisibility(View.INVISIBLE);
						return;
					}
					txtScanOver.setText("垃圾清理增加:" + trashAddScore + "分");
					Preference.getEditor(MainActivity.this)
							.putBoolean("isLastScanClearedTarsh", true)
							.commit();
				} else {
					txtScanOver.setVisibility(View.INVISIBLE);
				}
				break;
			case Constants.CLEAR_APP:
				int uninstallAddSocre = MemoryUtils
						.getUninstallCanReduceSocreAfterUninstall(this);
				if (uninstallAddSocre > 0) {
					toScore = currentSocre + uninstallAddSocre;
					if (toScore >= 98) {
						toScore = toScore - uninstallAddSocre;
						txtScanOver.setVisibility(View.INVISIBLE);
						return;
					}
					txtScanOver.setText("软件清理增加" + uninstallAddSocre + "分");
				} else {
					txtScanOver.setVisibility(View.INVISIBLE);
				}
				break;
			case Constants.CLEAR_POWER:
				int powerAddScore = MemoryUtils
						.getPowerCanReduceSocre(MainActivity.this);
				if (powerAddScore > 0) {
					toScore = currentSocre + powerAddScore;
					if (toScore >= 98) {
						toScore = toScore - powerAddScore;
						txtScanOver.setVisibility(View.INVISIBLE);
						return;
					}
					txtScanOver.setText("省电优化增加" + powerAddScore + "分");
					Preference.getEditor(MainActivity.this)
							.putBoolean("isLastScanClearedPower", true).commit();
				} else {
					txtScanOver.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}
			// With a gain, the climb starts from the current score after a 500 ms delay.
			progressScore = currentSocre;
			// Only a positive gain starts the climb.
			if (toScore > currentSocre) {
				Message mssage = new Message();
				mssage.what = HANDLER_REFRESH_SCORE_AFTER_CLEAR;
				myHandler.sendMessageDelayed(mssage, 500);
			}
			isNeedRefreshScore = false;// 每次从清理页面返回主页，刷新完界面后就不需要再刷新了.
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * Counts back presses within the 5 s window.
	 */
	int backClickTime;

	@Override
	protected void onDestroy() {
		// Stamping clearTime on destroy lets a relaunch inside Constants.TIME_SCANIDLE skip the
		// scan.
		Preference.getEditor(this)
				.putLong("clearTime", System.currentTimeMillis()).commit();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press inside the window finishes the screen. The first press shows a toast,
			// schedules a reset on a Timer thread after 5000 ms, and returns without calling
			// super, so the screen does not close.
			if (backClickTime == 1) {
				finish();
				backClickTime = 0;
			} else {
				try {
					Utils.getMeteDate(this, "UMENG_CHANNEL");
				} catch (Exception e) {
				}
				Toast.makeText(this, "连按两次退出应用", Toast.LENGTH_SHORT).show();
				backClickTime++;
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						backClickTime = 0;
					}
				}, 5000);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void saveSocre(int socre) {
		// Scores below 59 are not stored as they are: the previously saved score is kept if it is
		// above 59, otherwise 59 is stored. For example, 45 with a saved 72 stores 72, and 45 with
		// a saved 50 stores 59.
		if (socre < 59) {// 但会缓存优化前的分数
			int lastSocre = Preference.getPreference(this).getInt("lastScore",
					0);
			if (lastSocre > 59) {
				socre = lastSocre;
			} else {
				socre = 59;
			}
		}
		Preference.getEditor(this).putInt("lastScore", socre).commit();
	}

	public int trashTotalAddNum = 0;
	public int memoryTotalAddNum = 0;
	public int uninstallTotalAddNum = 0;
	public int powerTotalAddNum = 0;
	boolean isshowAppx = false;

}
