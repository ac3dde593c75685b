/*
 * Lists the installed apps, lets the user sort them by size, traffic, power or frequency, and
 * opens the system uninstall dialog for each checked app. The app list, adapter, list view,
 * current activity and before-uninstall snapshots are static, so the static myHandler can reach
 * them on the UI thread while worker threads reload the list. The first load happens in initView,
 * and the handler sets the adapter when it finishes. onPause records the app count and total size.
 * When the activity resumes after an uninstall, REFRESH_LIST reloads the list, and
 * SHOW_RESULT_PAGE compares it with that record to decide whether to open the result page.
 */
package com.pribevo.phonecleaner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.Constants;
import com.pribevo.Util.MemoryUtils;
import com.pribevo.adpter.UninstallAppListAdapter;
import com.pribevo.cleaner.R;
import com.pribevo.sort.ComparatorAppSize;
import com.pribevo.sort.ComparatorFrequency;
import com.pribevo.sort.ComparatorPower;
import com.pribevo.sort.ComparatorTraffic;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.Preference;
import com.pribevo.utils.UmengUtils;
import com.pribevo.vo.InstalledApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UninstallAppActivity extends MActivity {

	/**
	 * Replaced as a whole by each worker-thread reload and read by myHandler on the UI thread, so
	 * it always holds the latest AppManager result.
	 */
	private static ArrayList<InstalledApp> appList;
	private Button sizeRankBtn;
	private Button trafficRankBtn;
	private Button powerRankBtn;
	private Button frequencyRankBtn;
	private Button backBtn;
	private LinearLayout btnLayer;
	private static ListView appListView;
	private Button uninstallBtn;

	private static UninstallAppListAdapter adapter;

	/**
	 * Set by the uninstall button once at least one dialog was launched, and cleared by the next
	 * onResume, so each batch triggers one reload.
	 */
	private boolean isNeedRefreshAdapter;
	private boolean isNeedShowResultPage;
	/**
	 * Recorded in onPause and compared after the reload: with 40 apps here and 37 after the
	 * reload, three uninstalls are counted.
	 */
	private static int totalAppsNum;
	private static long totalAppSizeBeforeUninstall;

	/**
	 * True from onCreate or onResume until onPause, and reGetData reloads only while it is true.
	 */
	public static boolean isshowing = false;

	/**
	 * Message codes handled by myHandler, matched against msg.what.
	 */
	public static final int HANDLER_MSG_REFRESH_ADAPTER = 0;
	public static final int HANDLER_MSG_FINISH_CLEAR = 1;
	public static final int HANDLER_MSG_SET_ADAPTER = 2;
	public static final int HANDLER_MSG_REFRESH_LIST = 3;
	public static final int HANDLER_MSG_SHOW_RESULT_PAGE = 4;
	public static final int HANDLER_MSG_REGET_DATA = 5;

	/**
	 * Set to the newest instance in onCreate, so the static handler and reGetData start activities
	 * and load apps against it.
	 */
	private static Activity context;
	/**
	 * Free memory as a percentage, recorded in initView and compared in HANDLER_MSG_FINISH_CLEAR.
	 */
	private static int remainingMemoryBeforeClear;

	/**
	 * Created without a Looper argument, so it handles messages on the thread that initialised the
	 * class, and every case touches views and adapters there.
	 */
	public static Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MSG_REFRESH_ADAPTER:
				adapter.notifyDataSetChanged();
				break;
			case HANDLER_MSG_FINISH_CLEAR:
				Intent intent = new Intent(context,
						ClearMemoryResultActivity.class);
				int remainingMemoryAfterClear = MemoryUtils
						.getRemainingMemoryPersent(context);
				// Before 35 and after 42 gives 7, while before 40 and after 38 gives -2, which the
				// next line clamps to 0.
				int reduceMemoryRate = remainingMemoryAfterClear
						- remainingMemoryBeforeClear;
				reduceMemoryRate = reduceMemoryRate < 0 ? 0 : reduceMemoryRate;
				intent.putExtra("clearMemoryRate", reduceMemoryRate);
				context.startActivity(intent);
				context.finish();
				break;
			case HANDLER_MSG_SET_ADAPTER:
				// A fresh adapter is built on each load, so any sort order chosen earlier is not
				// kept.
				adapter = new UninstallAppListAdapter(context, appList);
				appListView.setAdapter(adapter);
				break;
			case HANDLER_MSG_REFRESH_LIST:
				// Skipped until the first load has created both the adapter and the list, so an
				// early resume reloads nothing.
				if (adapter != null&&appList!=null) {
					new Thread() {
						public void run() {
							appList = AppManager
									.getAllInstalledAppList(context);
							Message msg4 = new Message();
							msg4.what = HANDLER_MSG_SHOW_RESULT_PAGE;
							myHandler.sendMessage(msg4);
						};
					}.start();
				}
				break;
			case HANDLER_MSG_SHOW_RESULT_PAGE:
				adapter.notifyDataSetChanged();
				adapter.setAppList(appList);
				// Apps that disappeared since onPause: totalAppsNum minus the size of the list
				// reloaded on the worker thread.
				long uninstallApps = totalAppsNum - appList.size();
				Log.v("test", "uninstallApps" + uninstallApps);
				if (appList != null && uninstallApps >= 3) {
					intent = new Intent(context, UninstallResultActivity.class);
					// The snapshot from onPause minus AppManager.totalInstalledAppSize, read after
					// the reload that REFRESH_LIST started.
					long uninstallAppSize = totalAppSizeBeforeUninstall
							- AppManager.totalInstalledAppSize;
					Log.v("test", "uninstallAppSize:" + uninstallAppSize);
					intent.putExtra("uninstallAppSize",
							uninstallAppSize);
					intent.putExtra("uninstallApps", uninstallApps);
					context.startActivity(intent);
				}
				break;
			case HANDLER_MSG_REGET_DATA:
				reGetData();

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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.uninstall_apps);
		// Must be set before initView, because the loader thread and the handler both read this
		// static field.
		context = this;
		isshowing = true;
		initView();

	}

	private void initView() {
		appListView = (ListView) findViewById(R.id.appList);
		// Recorded before any clearing, for the percentage difference that
		// HANDLER_MSG_FINISH_CLEAR computes.
		remainingMemoryBeforeClear = MemoryUtils
				.getRemainingMemoryPersent(this);
		uninstallBtn = (Button) findViewById(R.id.uninstallBtn);
		sizeRankBtn = (Button) findViewById(R.id.sizeRank);
		trafficRankBtn = (Button) findViewById(R.id.trafficRank);
		powerRankBtn = (Button) findViewById(R.id.powerRank);
		frequencyRankBtn = (Button) findViewById(R.id.frequencyRank);
		backBtn = (Button) findViewById(com.pribevo.utils.R.id.back);
		btnLayer = (LinearLayout) findViewById(com.pribevo.utils.R.id.btnLayer);

		// Power rank starts highlighted, and each rank button later repaints all four buttons.
		powerRankBtn.setTextColor(getResources().getColorStateList(
				R.color.btn_clear_txt_color));

		startBtnAnim();

		// Installed apps are gathered off the UI thread, and the adapter is attached through
		// myHandler. The loaded count is also stored under "initAppInstalledNum".
		new Thread() {
			public void run() {

				appList = AppManager
						.getAllInstalledAppList(context);

				Message msg = new Message();
				msg.what = HANDLER_MSG_SET_ADAPTER;
				myHandler.sendMessage(msg);

				Preference.getEditor(UninstallAppActivity.this)
						.putInt("initAppInstalledNum",
								appList.size()).commit();
			};
		}.start();

		uninstallBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UmengUtils.onEvent(UninstallAppActivity.this,
						"uninstall_app");
				// Nothing to act on until the first load has set the adapter.
				if (adapter == null) return;
				int uninstallNum = 0;
				// This local list shadows the static field and is the adapter's own list, so the
				// dialogs follow the order set by the rank buttons.
				List<InstalledApp> appList = adapter.appList;
				for (int i = 0; i < appList.size(); i++) {
					InstalledApp dp = appList.get(i);
					if (dp.isChecked) {
						// A package: URI with ACTION_DELETE opens one system uninstall prompt per
						// checked app. A failed start shows its message as a toast but is still
						// counted.
						Uri uri = Uri.fromParts("package", dp.getInfo().packageName, null);
						Intent it = new Intent(Intent.ACTION_DELETE, uri);
						try {
							startActivity(it);
						} catch (Exception e) {
							Toast.makeText(UninstallAppActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						}
						uninstallNum++;
					}
				}
				// Three or more launched uninstalls are reported as a batch event.
				if (uninstallNum >= 3) {
					UmengUtils.onEvent(UninstallAppActivity.this,
							"uninstall_app_batch");
					isNeedShowResultPage = true;
				}else{
					isNeedShowResultPage = false;
				}
				// Only a non-zero count marks the list for reload, which onResume posts when the
				// user comes back from the prompts.
				if(uninstallNum>0){
					isNeedRefreshAdapter = true;
				}
				
				// Static flags read by MainActivity, set even when nothing was checked.
				MainActivity.isNeedRefreshScore = true;
				MainActivity.clearWhat = Constants.CLEAR_APP;
			}
		});

		sizeRankBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UmengUtils.onEvent(UninstallAppActivity.this,
						"rank_size");
				if (adapter == null) return;
				ComparatorAppSize comparatorAppSize = new ComparatorAppSize();
				// Sorts the adapter's list in place, redraws it and scrolls to the top, then
				// highlights only this button.
				Collections.sort(adapter.appList, comparatorAppSize);
				adapter.notifyDataSetChanged();
				appListView.setSelection(0);
				sizeRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_color));
				trafficRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				powerRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				frequencyRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		trafficRankBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UmengUtils.onEvent(UninstallAppActivity.this,
						"rank_traffic");
				if (adapter == null) return;

				ComparatorTraffic comparatorTrafficSize = new ComparatorTraffic();
				// Same steps as the size sort, with the traffic comparator.
				Collections.sort(adapter.appList, comparatorTrafficSize);
				adapter.notifyDataSetChanged();
				appListView.setSelection(0);

				sizeRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				trafficRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_color));
				powerRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				frequencyRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));

			}
		});
		frequencyRankBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UmengUtils.onEvent(UninstallAppActivity.this,
						"rank_frq");
				if (adapter == null) return;

				ComparatorFrequency c = new ComparatorFrequency();
				// Same steps as the size sort, with the frequency comparator.
				Collections.sort(adapter.appList, c);
				adapter.notifyDataSetChanged();
				appListView.setSelection(0);

				sizeRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				trafficRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				powerRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				frequencyRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_color));
			}
		});
		powerRankBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UmengUtils.onEvent(UninstallAppActivity.this,
						"rank_power");
				if (adapter == null) return;

				ComparatorPower c = new ComparatorPower();
				// Same steps as the size sort, with the power comparator.
				Collections.sort(adapter.appList, c);
				adapter.notifyDataSetChanged();
				appListView.setSelection(0);

				sizeRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				trafficRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
				powerRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_color));
				frequencyRankBtn.setTextColor(getResources().getColorStateList(
						R.color.btn_clear_txt_gray));
			}
		});
	}

	/**
	 * Static entry point for a full reload. It does nothing while the page is not showing, and
	 * otherwise posts SET_ADAPTER, which replaces the adapter.
	 */
	public static void reGetData() {
		if (isshowing) {
			new Thread() {
				public void run() {
					appList = AppManager.getAllInstalledAppList(context);
					Message msg2 = new Message();
					msg2.what = HANDLER_MSG_SET_ADAPTER;
					myHandler.sendMessage(msg2);
				}
			}.start();
		}
	}

	@Override
	protected void onResume() {
		isshowing = true;
		// Consumes the flag set by the uninstall button, so returning from each batch of prompts
		// reloads the list once.
		if(isNeedRefreshAdapter){
			isNeedRefreshAdapter = false;
			Message msg = new Message();
			msg.what = HANDLER_MSG_REFRESH_LIST;
			myHandler.sendMessage(msg);
		}
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		MainActivity.isGotoUninstallPage = false;
		// Snapshot of the count and size for the SHOW_RESULT_PAGE comparison, skipped if the first
		// load has not finished.
		if (appList != null) {
			totalAppsNum = appList.size();
			totalAppSizeBeforeUninstall = AppManager.totalInstalledAppSize;
		}
		isshowing = false;
		super.onPause();
	}

	/**
	 * Plays the pull-up animation on the button bar, and its listener callbacks do nothing.
	 */
	private void startBtnAnim() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.clear_btn_pull_up);
		anim.setAnimationListener(new Animation.AnimationListener() {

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
		btnLayer.startAnimation(anim);
	}

}
