/*
 * Scans four kinds of reclaimable space (running-process memory, app caches, ad files and apk
 * files), shows each size as it arrives, then deletes the ticked kinds and passes the cleared
 * total to a result screen. One Handler drives the whole screen on its looper thread. A 1340 ms
 * progress tick reveals one category row per step, a 20 ms tick ramps the large total counter, and
 * a 30 ms tick counts it down during clearing. A worker thread fills static size totals in
 * AppManager and FileUtils. The progress tick shows a row only once the matching flag from that
 * worker is set.
 */
package com.pribevo.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevo.Util.AppManager;
import com.pribevo.Util.Constants;
import com.pribevo.Util.FileUtils;
import com.pribevo.Util.MemoryUtils;
import com.pribevo.cleaner.R;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.Preference;
import com.pribevo.utils.UmengUtils;

public class ClearTrashActivity extends MActivity {
	private RelativeLayout trashBg;
	private ProgressBar progressMemory;
	private ProgressBar progressCache;
	private ProgressBar progressAds;
	private ProgressBar progressApk;
	private ImageView scanOverMemory,scanOverApk,scanOverAds,scanOverCache;
	private RelativeLayout memoryLay,cacheLay,adsLay,apkLay;
	private TextView txtMemorySize,txtCacheSize,txtAdsSize,txtApkSize;
	private TextView txtTotalScanedMemory,txtUnit,txtScanning;
	private ImageView scanImage,zoomImage;
	private Button startBtn;
	public static boolean isCacuCacheSzie = false;
	/**
	 * Category ticks, all on at start; each toggle flips one, and startClear adds and deletes only
	 * the ticked ones.
	 */
	private boolean isDeleteMemory = true;
	private boolean isDeleteCache = true;
	private boolean isDeleteAds = true;
	private boolean isDeleteApk = true;
	private boolean isCacuRunningAppMemory;
	/**
	 * Written by the worker thread once every file search has ended and read by the progress tick
	 * on the handler thread; volatile, so that tick sees the write.
	 */
	private volatile boolean isSearchFilesOver;
	/**
	 * Running-process memory as returned by the worker's first call; shown in the memory row.
	 */
	private long totalProcessSize = 0;
	private LinearLayout btnLayer;
	private Button clearBtn,backBtn;
	/**
	 * True until the scan ends; while set, every category toggle only shows a wait toast.
	 */
	public boolean isScaning = true;
	public static final int HANDLER_REFRESH_PROGRESS = 0;
	public static final int HANDLER_REFRESH_MEMORY = 1;
	public static final int HANDLER_REFRESH_MEMORY_CLEARING = 2;
	/**
	 * Counter ramp state: addMemoryStep is 1/20 of the category being added,
	 * currentTotalTrashMemory is the number on screen, and totalTrashMemory is the target it may
	 * not pass. The four size fields below hold each category's size as the ramp last read it.
	 */
	private long addMemoryStep = 0 ;
	private long currentTotalTrashMemory = 0;
	private long totalTrashMemory = 0;
	private long memoryTrashSize = 0;
	private long cacheTrashSize = 0;
	private long adsTrashSize = 0;
	private long apkTrashSize = 0;
	public static final int HANDLER_REFRESH_TEST=3;
	/**
	 * Scan step: 0 before the worker starts, 1 to 4 while waiting for and showing each row, 5 when
	 * done.
	 */
	private int currentIndex;
	/**
	 * Handles all three tick kinds on the looper it was created with, so every view change made
	 * here runs on that one thread.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case HANDLER_REFRESH_PROGRESS:
				if (currentIndex == 0) {
					// First tick only: starts the worker that fills the sizes in the order memory,
					// app cache sizes, ad files, cache files, apk files. isCacuRunningAppMemory is
					// set after the first call, so the memory row need not wait for the file
					// searches.
					new Thread() {

						@Override
						public void run() {
							totalProcessSize = AppManager
									.cacuRunningAppMemory(ClearTrashActivity.this);
							isCacuRunningAppMemory = true;
							AppManager
									.getAllAppCacheSize(ClearTrashActivity.this);
							FileUtils.searchAdsFile(ClearTrashActivity.this);
							FileUtils
									.searchAppCahceFiles(ClearTrashActivity.this);
							FileUtils.findAllApkFiles();
							isSearchFilesOver = true;
						}

					}.start();
					Message mssage = new Message();
					mssage.what = HANDLER_REFRESH_PROGRESS;
					// Queues the next progress tick and starts the counter ramp at once; by the
					// time the ramp message runs, currentIndex is already 1.
					myHandler.sendMessageDelayed(mssage, 1340);
					
					Message rereshMemory=new Message();
					rereshMemory.what=HANDLER_REFRESH_MEMORY;
					myHandler.sendMessage(rereshMemory);
					
					currentIndex++;
				} else {
					// Reposts before the switch, so the tick that handles index 4 still queues one
					// more. That tick finds currentIndex 5, matches no case and posts nothing,
					// which ends the loop.
					if(currentIndex<=4)
					{
						Message mssage = new Message();
						mssage.what = HANDLER_REFRESH_PROGRESS;
						myHandler.sendMessageDelayed(mssage, 1340);
					}
					switch (currentIndex) {
					case 1:
						// If the worker has not finished the memory pass, currentIndex stays 1 and
						// the next tick 1340 ms later tries again.
						if (isCacuRunningAppMemory) {
							// running app memory is calculated
							progressMemory.setVisibility(View.INVISIBLE);
							txtMemorySize.setVisibility(View.VISIBLE);
							scanOverMemory.setVisibility(View.VISIBLE);
							txtMemorySize.setText(MemoryUtils
									.formatSize(totalProcessSize));
							currentIndex++;
						}
						break;

					case 2:
						// Like tick 1, this tick repeats until the file searches have ended, so
						// the sizes shown from here on are whole.
						if (!isSearchFilesOver) break;
						progressCache.setVisibility(View.INVISIBLE);
						txtCacheSize.setVisibility(View.VISIBLE);
						scanOverCache.setVisibility(View.VISIBLE);
						txtCacheSize.setText(MemoryUtils
								.formatSize(AppManager.allAppCacheSize
										+ FileUtils.totalAppCacheSize));
						currentIndex++;
						break;
					// Ad and apk sizes are final here because index 2 waited for
					// isSearchFilesOver.
					case 3:
						progressAds.setVisibility(View.INVISIBLE);
						txtAdsSize.setVisibility(View.VISIBLE);
						scanOverAds.setVisibility(View.VISIBLE);
						txtAdsSize.setText(MemoryUtils
								.formatSize(FileUtils.totalAdsTrashSize));
						currentIndex++;
						break;
					case 4:
						txtApkSize.setText(MemoryUtils
								.formatSize(FileUtils.totalApkSize));
						progressApk.setVisibility(View.INVISIBLE);
						txtApkSize.setVisibility(View.VISIBLE);
						scanOverApk.setVisibility(View.VISIBLE);
						currentIndex++;
						
						// Stops the 20 ms counter loop, so the count shown stays where it is at
						// this moment, and ends the scan for the category toggles.
						myHandler.removeMessages(HANDLER_REFRESH_MEMORY);
						isScaning = false;
						
						txtScanning.setText("扫描完成");
						zoomImage.setVisibility(View.VISIBLE);
						startBtn.setVisibility(View.VISIBLE);
						scanImage.clearAnimation();
						scanImage.setVisibility(View.INVISIBLE);
						btnLayer.setVisibility(View.VISIBLE);
						// Shows the button layer with its pull-up animation and starts the pulsing
						// image for the clear step.
						stattBtnAnim();
						startImageAinm();
						break;

					}
				}
				
				break;
			case  HANDLER_REFRESH_MEMORY:
				switch (currentIndex) {
				case 1:
					// Each case ramps in one category: the target grows by that category's size
					// and the counter adds 1/20 of it every 20 ms. Example: 40 MB of memory gives
					// a 2 MB step, so the counter reaches 40 MB after 20 ticks (400 ms), and the
					// cap holds it there until the row advances. Integer division gives a step of
					// 0 for a size under 20.
					memoryTrashSize = AppManager.totalProcessSize;
					totalTrashMemory = memoryTrashSize;
					addMemoryStep = memoryTrashSize/20;
					currentTotalTrashMemory+=addMemoryStep;
					if(currentTotalTrashMemory>totalTrashMemory)
					{
						currentTotalTrashMemory = totalTrashMemory;
					}
				
					break;
				case 2:
					// The target is cumulative, so the counter climbs on from where the memory
					// ramp stopped; memoryTrashSize is the value last read while at index 1.
					cacheTrashSize = AppManager.allAppCacheSize+ FileUtils.totalAppCacheSize;
					totalTrashMemory =memoryTrashSize+cacheTrashSize;
					addMemoryStep = cacheTrashSize/20;
					currentTotalTrashMemory+=addMemoryStep;
					if(currentTotalTrashMemory>totalTrashMemory)
					{
						currentTotalTrashMemory = totalTrashMemory;
					}
					
					break;
				case 3:
					adsTrashSize = FileUtils.totalAdsTrashSize;
					totalTrashMemory =memoryTrashSize+cacheTrashSize+adsTrashSize;
					addMemoryStep = adsTrashSize/20;
					currentTotalTrashMemory+=addMemoryStep;
					if(currentTotalTrashMemory>totalTrashMemory)
					{
						currentTotalTrashMemory = totalTrashMemory;
					}
					
					break;
				case 4:
					apkTrashSize = FileUtils.totalApkSize;
					totalTrashMemory =memoryTrashSize+cacheTrashSize+adsTrashSize+apkTrashSize;
					addMemoryStep = apkTrashSize/20;
					currentTotalTrashMemory+=addMemoryStep;
					// Uses >= so a zero-size apk category, with a step of 0, still ends the scan
					// once the counter equals the total. isScaning is cleared here, or at the
					// latest by the last scan tick, and the category toggles stay locked until then.
					if(currentTotalTrashMemory>=totalTrashMemory)
					{
						currentTotalTrashMemory = totalTrashMemory;
						isScaning = false;
					}
					break;
				}				
				// Redraws and reposts every 20 ms even after the target is reached; only the
				// removal at progress step 4, or the end of clearing, stops this loop.
				MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, currentTotalTrashMemory);
				Message mssageRereshMemory = new Message();
				mssageRereshMemory.what = HANDLER_REFRESH_MEMORY;
				myHandler.sendMessageDelayed(mssageRereshMemory, 20);
				break;
			case  HANDLER_REFRESH_MEMORY_CLEARING:
				// Countdown of 1/110 of the target every 30 ms, about 110 ticks or 3.3 s. Example:
				// a target of 1105 gives a step of 10, leaves 5 after 110 ticks, and the next tick
				// goes to -5, which the clamp below turns into 0. A target under 110 gives a step
				// of 0.
				long clearStep = totalTrashMemory/110;
				currentTotalTrashMemory-=clearStep;
				if(currentTotalTrashMemory<0)
				{
					currentTotalTrashMemory = 0;
				}
				// Shows 0 once the remaining count is under 1024*1024, while the countdown keeps
				// running to exactly 0.
				if(currentTotalTrashMemory<1024*1024){
					MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, 0);
				}else{
					
					MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, currentTotalTrashMemory);
				}
				// The background follows progress. Below one third of the target it is set as for
				// score 90 (green), and below two thirds as for score 80 (blue). In the upper
				// third it keeps the background set earlier.
				if(currentTotalTrashMemory<(totalTrashMemory*1/3f))
				{
					//clear 2/3 of current total memory
					setBgByScore(90);
				}else if(currentTotalTrashMemory<(totalTrashMemory*2/3f)){
					//clear 1/3 of current total memory
					setBgByScore(80);
				}
				
				// Only an exact 0 ends the countdown; stopClear then opens the result screen and
				// finishes this one.
				if(currentTotalTrashMemory==0)
				{
					//clear over
					myHandler.removeMessages(HANDLER_REFRESH_MEMORY);
					stopClear();
				}else{
					//continue clear
					Message mssageClear = new Message();
					mssageClear.what = HANDLER_REFRESH_MEMORY_CLEARING;
					myHandler.sendMessageDelayed(mssageClear, 30);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Pulse animation on zoomImage, created at scan end and cleared in startClear.
	 */
	private ScaleAnimation scaleAnimation=null;
	    
	    /**
	     * Plays the pull-up animation on the button layer; the listener's callbacks do nothing.
	     */
	    private void  stattBtnAnim()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(ClearTrashActivity.this, R.anim.clear_btn_pull_up);
			animation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationEnd(Animation animation) {
					
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}});
			btnLayer.startAnimation(animation);
	    }
	    
	    private void startImageAinm()
	    {
	    	// Scales from 81% to 100% around the center over 1300 ms, reversing each time for up
	    	// to 1000 repeats, so it keeps pulsing until startClear clears it.
	    	scaleAnimation = new ScaleAnimation(0.81f, 1.0f, 0.81f,
					1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(1300);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setStartOffset(0);
			scaleAnimation.setRepeatCount(1000);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			zoomImage.setAnimation(scaleAnimation);
			zoomImage.startAnimation(scaleAnimation);
	    }
	  
	    /**
	     * Builds the clear target from the static sizes of the ticked categories rather than from
	     * the ramp fields. It shows those rows' spinners again, starts deletion on a worker thread
	     * and starts the countdown at once.
	     */
	    private void startClear()
	    {
	    	zoomImage.clearAnimation();
	    	zoomImage.setVisibility(View.INVISIBLE);
	    	startBtn.setVisibility(View.INVISIBLE);
	    	scanImage.setVisibility(View.VISIBLE);
	        Animation scanAnim =  AnimationUtils.loadAnimation(this, R.anim.rotate);
	        scanAnim.setInterpolator(new LinearInterpolator());
	        scanImage.setAnimation(scanAnim);
	      
	       //clear trash memory
	        totalTrashMemory = 0;
	        
	        // Ticked rows go back to a spinner; unticked rows keep their unticked icon.
	        if(isDeleteAds)
	        {
	        	progressAds.setVisibility(View.VISIBLE);
	        	scanOverAds.setVisibility(View.INVISIBLE);
	        	totalTrashMemory+=FileUtils.totalAdsTrashSize;
	        }
	        	
	        if(isDeleteApk)
	        {
	        	progressApk.setVisibility(View.VISIBLE);
	        	scanOverApk.setVisibility(View.INVISIBLE);
	        	totalTrashMemory+=FileUtils.totalApkSize;
	        }
	        	
	        if(isDeleteCache)
	        {
	        	progressCache.setVisibility(View.VISIBLE);
	        	scanOverCache.setVisibility(View.INVISIBLE);
	        	totalTrashMemory+=AppManager.allAppCacheSize+FileUtils.totalAppCacheSize;
	        	Log.v("test", "total app cahce size:"+FileUtils.totalAppCacheSize);
	        }
	        
	        if(isDeleteMemory)
	        {
	        	progressMemory.setVisibility(View.VISIBLE);
	        	scanOverMemory.setVisibility(View.INVISIBLE);
	        	totalTrashMemory+=AppManager.totalProcessSize;
	        	// This timestamp is saved only when memory is part of the clean.
	        	Preference.getEditor(this).putLong("lastClearOverMemoryTime", System.currentTimeMillis()).commit();
	        }
	        
	        currentTotalTrashMemory = totalTrashMemory;
	        // lastClearOverTime is saved when ads, apk and cache are all ticked, or when there are
	        // no ad or apk files at all; the memory tick plays no part here.
	        if((isDeleteAds&&isDeleteApk&&isDeleteCache)||(FileUtils.totalAdsTrashSize==0&&FileUtils.totalApkSize==0))
	        {
	        	//clear over
	        	Preference.getEditor(this).putLong("lastClearOverTime", System.currentTimeMillis()).commit();
	        }
	        
	        // Disables the clear button so startClear can't be entered again from it.
	        clearBtn.setEnabled(false);
	        clearBtn.setClickable(false);
	        clearBtn.setTextColor(getResources().getColor(android.R.color.darker_gray));
	        clearBtn.setText("清理中...");
	        txtScanning.setText("清理中"); 
	        // Deletes in the order cache, processes, apk files, ad files, cache files. The
	        // countdown runs on its own timer and does not wait for this thread.
	        new Thread(){
	        	public void run(){
	        		// Only the ticked categories are cleared.
	        		if(isDeleteCache) AppManager.clearAllCache(ClearTrashActivity.this);
	    			if(isDeleteMemory) AppManager.killAllRunningProcess(ClearTrashActivity.this);
	    			if(isDeleteApk) FileUtils.deleteAllApkFiles();
	    			if(isDeleteAds) FileUtils.deleteAllAdsFiles();
	    			if(isDeleteCache) FileUtils.deleteAllAppCacheFiles();
	        	}
	        }.start();
	       
			// A delay of 0 queues the first countdown tick behind any messages already pending.
			Message mssageClear = new Message();
			mssageClear.what = HANDLER_REFRESH_MEMORY_CLEARING;
			myHandler.sendMessageDelayed(mssageClear, 0);
	    }
	    
	    /**
	     * Adds this clean's target to the stored running sum under totalClearTrash, passes both
	     * values to the result screen and finishes. Example: a stored 500 MB plus a 120 MB target
	     * stores and sends 620 MB.
	     */
	    private void stopClear()
	    {
	    	scanImage.clearAnimation();
	    	txtScanning.setText("清理完成"); 
	    	txtUnit.setText("");
	    	Intent intent=new Intent(ClearTrashActivity.this,ClearTrashResultActivity.class);
	    	long totalClear = Preference.getPreference(this).getLong("totalClearTrash", 0);
	    	totalClear+=totalTrashMemory;
	    	Preference.getEditor(this).putLong("totalClearTrash", totalClear).commit();
	    	intent.putExtra("clearMemory", totalTrashMemory);
	    	intent.putExtra("totalClearTrash", totalClear);
	    	startActivity(intent);
	    	finish();
	    }
	    
		/**
		 * The first progress tick is queued for 100 ms after the layout is set. The counters are
		 * reset after posting, which holds because that tick runs later on this same thread.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.clear_trash);
			initView();			
			Message mssage = new Message();
			mssage.what = HANDLER_REFRESH_PROGRESS;
			myHandler.sendMessageDelayed(mssage, 100);
			
			currentTotalTrashMemory = 0;
			totalTrashMemory = 0;
		}

		private void initView() {
			scanImage = (ImageView)findViewById(R.id.scan);
			zoomImage = (ImageView)findViewById(R.id.anim_bg);
			startBtn = (Button)findViewById(R.id.start);
			clearBtn = (Button)findViewById(R.id.clearAll);
			// The back button, top background and button layer come from the utils library's
			// resources, the rest from this app's.
			backBtn = (Button)findViewById(com.pribevo.utils.R.id.back);
			trashBg = (RelativeLayout)findViewById(com.pribevo.utils.R.id.toplay);
			
			memoryLay = (RelativeLayout)findViewById(R.id.memoryLay);
			cacheLay = (RelativeLayout)findViewById(R.id.cacheLay);
			adsLay = (RelativeLayout)findViewById(R.id.adsTrashLay);
			apkLay = (RelativeLayout)findViewById(R.id.nouseApkLay);
			
			btnLayer = (LinearLayout)findViewById(com.pribevo.utils.R.id.btnLayer);
			progressAds = (ProgressBar)findViewById(R.id.prgress_ads);
			progressCache = (ProgressBar)findViewById(R.id.prgress_cache);
			progressApk = (ProgressBar)findViewById(R.id.prgress_apk);
			progressMemory = (ProgressBar)findViewById(R.id.prgress_memory);
			scanOverAds = (ImageView)findViewById(R.id.scanOverAds);
			scanOverApk = (ImageView)findViewById(R.id.scanOverapk);
			scanOverCache = (ImageView)findViewById(R.id.scanOverCache);
			scanOverMemory = (ImageView)findViewById(R.id.scanOverMemory);
			
			txtApkSize = (TextView)findViewById(R.id.txt_apk_size);
			txtCacheSize = (TextView)findViewById(R.id.txt_cache_size);
			txtAdsSize = (TextView)findViewById(R.id.txt_ads_size);
			txtMemorySize = (TextView)findViewById(R.id.txt_memory_size);
			txtUnit = (TextView)findViewById(R.id.txtUnit);
			txtScanning = (TextView)findViewById(R.id.txtScanning);
			txtTotalScanedMemory =  (TextView)findViewById(R.id.totalScanMemory);
			
			zoomImage.setVisibility(View.INVISIBLE);
			// The background starts from the score MainActivity last stored.
			setBgByScore(MainActivity.currentSocre);
			
			Animation scanAnim =  AnimationUtils.loadAnimation(this, R.anim.rotate);
	        scanAnim.setInterpolator(new LinearInterpolator());
	        scanImage.setAnimation(scanAnim);
			
			
			// clearBtn and startBtn run the same steps: log an event through UmengUtils, call
			// startClear, flag MainActivity to refresh its score, and record the clear time.
			clearBtn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					UmengUtils.onEvent(ClearTrashActivity.this,"trash_clear_btn");
					startClear();
					MainActivity.isNeedRefreshScore = true;
					MainActivity.clearWhat = Constants.CLEAR_TRASH;
					Preference.getEditor(ClearTrashActivity.this).putLong("lastClearTarshTime", System.currentTimeMillis()).commit();
				}});
			
			backBtn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					finish();
				}});
			
			// Each category row and its check icon call the same toggle.
			memoryLay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					memoryLayClick();
				}
				
			});
			
			cacheLay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					cacheLayClick();
				}
				
			});
			adsLay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					adsLayClick();
				}
				
			});
			apkLay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					apkLayClick();
				}
				
			});
			
			scanOverMemory.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					memoryLayClick();
				}
				
			});
			scanOverAds.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					adsLayClick();
				}
				
			});
			scanOverApk.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					apkLayClick();
				}
				
			});
			scanOverCache.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					cacheLayClick();
				}
				
			});
			
			startBtn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					UmengUtils.onEvent(ClearTrashActivity.this,"trash_clear_btn");
					startClear();
					MainActivity.isNeedRefreshScore = true;
					MainActivity.clearWhat = Constants.CLEAR_TRASH;
					Preference.getEditor(ClearTrashActivity.this).putLong("lastClearTarshTime", System.currentTimeMillis()).commit();
				}});
			
		}
		
		/**
		 * Toggles the memory category and moves the shown total by that category's size. While
		 * scanning, it only shows a toast.
		 */
		private void memoryLayClick()
		{
			if(isScaning)
			{
				Toast.makeText(ClearTrashActivity.this, "扫描中，请等待扫描完毕再操作！", Toast.LENGTH_LONG).show();
			}else{
				UmengUtils.onEvent(ClearTrashActivity.this,"trash_check_memory");
				if(isDeleteMemory)
				{
					scanOverMemory.setBackgroundResource(R.drawable.noneselected);
					totalTrashMemory-=memoryTrashSize;
				}else{
					scanOverMemory.setBackgroundResource(R.drawable.clear_complete);
					totalTrashMemory+=memoryTrashSize;
				}
				isDeleteMemory=!isDeleteMemory;
				MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, totalTrashMemory);
			}
		}
		
		/**
		 * Works like memoryLayClick for ads; unticking also shows an advisory toast. The total
		 * moves by the ramp's adsTrashSize, while startClear later rebuilds the total from the
		 * static sizes.
		 */
		private void adsLayClick()
		{
			if(isScaning)
			{
				Toast.makeText(ClearTrashActivity.this, "扫描中，请等待扫描完毕再操作！", Toast.LENGTH_LONG).show();
			}else{
				UmengUtils.onEvent(ClearTrashActivity.this,"trash_check_ads");
				if(isDeleteAds)
				{
					scanOverAds.setBackgroundResource(R.drawable.noneselected);
					Toast.makeText(ClearTrashActivity.this, "广告文件，删除后无影响，建议选择删除", Toast.LENGTH_LONG).show();
					totalTrashMemory-=adsTrashSize;
				}else{
					totalTrashMemory+=adsTrashSize;
					scanOverAds.setBackgroundResource(R.drawable.clear_complete);
				}
				isDeleteAds=!isDeleteAds;
				MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, totalTrashMemory);
			}
		}
		
		/**
		 * Same toggle for cache. cacheTrashSize covers both AppManager's and FileUtils' cache
		 * totals, matching what startClear adds.
		 */
		private void cacheLayClick()
		{
			if(isScaning)
			{
				Toast.makeText(ClearTrashActivity.this, "扫描中，请等待扫描完毕再操作！", Toast.LENGTH_LONG).show();
			}else{
				UmengUtils.onEvent(ClearTrashActivity.this,"trash_check_cache");
				if(isDeleteCache)
				{
					totalTrashMemory-=cacheTrashSize;
					scanOverCache.setBackgroundResource(R.drawable.noneselected);
					Toast.makeText(ClearTrashActivity.this, "应用缓存，删除后无影响，建议选择删除", Toast.LENGTH_LONG).show();
				}else{
					totalTrashMemory+=cacheTrashSize;
					scanOverCache.setBackgroundResource(R.drawable.clear_complete);
				}
				isDeleteCache=!isDeleteCache;
				MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, totalTrashMemory);
			}
		}
		
		/**
		 * Same toggle for apk files, with an advisory toast on unticking.
		 */
		private void apkLayClick()
		{
			if(isScaning)
			{
				Toast.makeText(ClearTrashActivity.this, "扫描中，请等待扫描完毕再操作！", Toast.LENGTH_LONG).show();
			}else{
				UmengUtils.onEvent(ClearTrashActivity.this,"trash_check_apk");
				if(isDeleteApk)
				{
					totalTrashMemory-=apkTrashSize;
					scanOverApk.setBackgroundResource(R.drawable.noneselected);
					Toast.makeText(ClearTrashActivity.this, "无用apk，删除后无影响，建议选择删除", Toast.LENGTH_LONG).show();
				}else{
					totalTrashMemory+=apkTrashSize;
					scanOverApk.setBackgroundResource(R.drawable.clear_complete);
				}
				isDeleteApk=!isDeleteApk;
				MemoryUtils.formatSizeForTextView(txtTotalScanedMemory, txtUnit, totalTrashMemory);
			}
		}
		
	    /**
	     * Scores from 85 up to but not including 100 give green, and scores above 70 and under 85
	     * give blue. Everything else is orange, including exactly 100, exactly 70 and anything
	     * lower. Example: 90 is green, 80 is blue, 100 is orange.
	     */
	    private void setBgByScore(float socre)
	    {
	  	
  	if((socre<100)&&(socre>=85))
  	{
  		trashBg.setBackgroundResource(R.drawable.green);
  	}else if((socre<85)&&(socre>70))
  	{
  		trashBg.setBackgroundResource(R.drawable.blue);
  	}else{
  		trashBg.setBackgroundResource(R.drawable.orange);
  	}
}

		@Override
		protected void onResume() {
			super.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			// A screen left during the scan or the countdown runs none of its queued steps.
			myHandler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		/**
		 * The back key finishes the activity; every key, back included, is then still passed to
		 * the superclass handler.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
 			if (keyCode==KeyEvent.KEYCODE_BACK) {
 				finish();
 			}
 		return super.onKeyDown(keyCode, event);
 	}
}
