/*
 * Base screen that lists recommended apps and manages ad panels for the result screens extending
 * it. Subclasses set the content view in onCreate, and onResume then binds the shared views by id.
 * onResume also starts a worker thread that loads the app list, and that thread hands off to the
 * main-thread handler, which builds the adapter and fills the header with the first app. onCreate
 * can schedule the full ad panel to open after a delay. Touching or clicking the bottom bar can
 * also open it through showAdsLay, whose flags stop it from running twice.
 */
package com.pribevo.phonecleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevo.Util.AdInfoVo;
import com.pribevo.Util.SelfAppWall;
import com.pribevo.adpter.RecommandAppListAdapter;
import com.pribevo.utils.AdsUtils;
import com.pribevo.utils.MActivity;
import com.pribevo.utils.R;
import com.pribevo.utils.UmengUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReCommdAppListActivity extends MActivity {
	
	private Button moreApp, back;
	private RelativeLayout  fullAdsLay;
	private RelativeLayout adsLayout,oneAppadsLayout;
	private ListView appList;
	RecommandAppListAdapter adapter;
	private TextView txtFirstAppContent,txtFirstAppName;
	private ImageView imageFirstAppIcon;
	List<AdInfoVo> remmandList;
	public static final int HANDLER_MSG_REFRESHADAPTER = 0;
	public static final int HANDLER_MSG_ShOW_ADS = 2;
	private ImageView bottomImage,doctorBanner;
	private ImageView proUser;					//是否是付费用户，免广告
	/**
	 * Runs on the main thread, so the views can be changed here even when the message comes from
	 * the loading thread.
	 */
	public Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case HANDLER_MSG_REFRESHADAPTER:
				 adapter = new RecommandAppListAdapter(ReCommdAppListActivity.this, remmandList);
				 appList.setAdapter(adapter);
				 // A null or empty list leaves the header showing its previous content.
				 if(remmandList!=null&&remmandList.size()>0){
					 AdInfoVo fisrtAd = remmandList.get(0);
					 txtFirstAppContent.setText(fisrtAd.getAdText());
					 txtFirstAppName.setText(fisrtAd.getName());
					 // Self ads load the icon from a URL through Universal Image Loader, while
					 // other ads supply a bitmap that is already loaded.
					 if(fisrtAd.isSelfAds()){
						 ImageLoader.getInstance().displayImage(fisrtAd.getIconUrl(), imageFirstAppIcon);
					 }else{
						 imageFirstAppIcon.setImageBitmap(fisrtAd.getIconBitmap());
					 }
				 }
	
				break;
				
			case HANDLER_MSG_ShOW_ADS:  			//展示广告
					showAdsLay();
				break;

		
			}
		
			super.handleMessage(msg);
		}

	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not shown when the pro state is active. The 1500 ms delay gives onResume time to bind
		// adsLayout and fullAdsLay, which showAdsLay uses.
		if(!AdsUtils.isactive()&&com.pribevo.Util.AdsUtils.isNeedShowAds(getApplicationContext())){
			Message msg = new Message();
			msg.what = HANDLER_MSG_ShOW_ADS;
			myHandler.sendMessageDelayed(msg, 1500);
		}
	}
	public void rereshAdapter(){
		new Thread(){
			@Override
			public void run() {
				// The list is fetched on this thread, and the result is handed to the handler
				// rather than touching the views here.
				remmandList = com.pribevo.Util.SelfAppWall.getCustomAppList(ReCommdAppListActivity.this);	
				Message msg = new Message();
				msg.what = HANDLER_MSG_REFRESHADAPTER;
				myHandler.sendMessage(msg);	
			}
		}.start();
	}
	@Override
	protected void onResume() {
		
		// Runs on every resume, so each return to the screen reloads the list and registers the
		// listeners again.
		initView();
		super.onResume();
		}
	private void initView(){
		back = (Button) findViewById(R.id.back);
		moreApp = (Button) findViewById(com.pribevo.cleaner.R.id.moreApp);
		adsLayout = (RelativeLayout) findViewById(com.pribevo.cleaner.R.id.bottomlay);
		fullAdsLay = (RelativeLayout) findViewById(com.pribevo.cleaner.R.id.fullAdslay);
		oneAppadsLayout = (RelativeLayout) findViewById(com.pribevo.cleaner.R.id.adsLay);
		txtFirstAppContent = (TextView)findViewById(com.pribevo.cleaner.R.id.firstAppContent);
		txtFirstAppName = (TextView)findViewById(com.pribevo.cleaner.R.id.firstAppName);
		imageFirstAppIcon = (ImageView)findViewById(com.pribevo.cleaner.R.id.firstIcon);
		bottomImage = (ImageView)findViewById(com.pribevo.cleaner.R.id.vaccum);
		doctorBanner = (ImageView)findViewById(com.pribevo.cleaner.R.id.doctoer_banner);
		proUser = (ImageView)findViewById(com.pribevo.cleaner.R.id.proUser);
		appList = (ListView)findViewById(com.pribevo.cleaner.R.id.appList);
		moreApp.setVisibility(View.GONE);
		rereshAdapter();
		// Only the exact remote value "on" turns the banner mode on. Nothing shown here sets it
		// back to false.
		String switcher = UmengUtils.getConfigParams(getApplicationContext(), "isShowDoctorAds");
		if(switcher!=null&&switcher.equals("on")){
			isShowDoctorAds = true;
		}
		if(isShowDoctorAds){
			oneAppadsLayout.setVisibility(View.INVISIBLE);
			doctorBanner.setVisibility(View.VISIBLE);
		}else{
			doctorBanner.setVisibility(View.INVISIBLE);
			oneAppadsLayout.setVisibility(View.VISIBLE);
		}
		if(com.pribevo.Util.AdsUtils.isNeedShowAds(getApplicationContext())){
			adsLayout.setVisibility(View.VISIBLE);
			Log.v("test","visible adsLay");
		}else{
			Log.v("test","invisible adsLay");
			// The layout change is checked by exact class match, so only the three optimal-state
			// screens keep bottomImage where it is, and every other screen pins it to the parent's
			// bottom.
			RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
			adsLayout.setVisibility(View.GONE);
			if(!this.getClass().equals(OptimalStateActivity.class)
					&&!this.getClass().equals(OptimalStateMemoryActivity.class)
					&&!this.getClass().equals(OptimalStatePowerActivity.class)){
				parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
		}
		adsLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A drag opens the panel. isTouched limits the analytics event to one per activity
				// instance.
				if(event.getAction() == MotionEvent.ACTION_MOVE){
					if(!isShowDoctorAds){
					showAdsLay();
						if(!isTouched){
							
							UmengUtils.onEvent(ReCommdAppListActivity.this, "recommand_pull");
						}
				}else
				{
					if(!isTouched)
					UmengUtils.onEvent(ReCommdAppListActivity.this, "doctor_ads_click");
				}
					isTouched = true;
				}
				
				// Returning false leaves the event unconsumed, so the click listener below can
				// still fire.
				return false;
				
			}
		});
		adsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!isShowDoctorAds){
					UmengUtils.onEvent(ReCommdAppListActivity.this, "recommand_click");
					showAdsLay();
				}
			}
		});
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		moreApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UmengUtils.onEvent(ReCommdAppListActivity.this, "more_app");
			}
		});
		// Pro users get no full ad panel and see the pro badge instead.
		if(AdsUtils.isactive()){
			fullAdsLay.setVisibility(View.INVISIBLE);
			proUser.setVisibility(View.VISIBLE);
		}else{
			proUser.setVisibility(View.INVISIBLE);
		}
		
		
	}
	/**
	 * Set once per resume from remote config, and chooses between the banner and the single-app ad
	 * panel.
	 */
	private boolean isShowDoctorAds;
	/**
	 * Set on the first showAdsLay that passes its checks, and never cleared here.
	 */
	private boolean isShowingAds;
	/**
	 * Records whether a drag was already reported to analytics.
	 */
	private boolean isTouched;
	/**
	 * Does nothing for pro users, in banner mode, or when the panel is already showing. Otherwise
	 * it swaps the bottom bar for the full panel and slides it up with the pull_up animation.
	 */
	public void showAdsLay(){
		if(!AdsUtils.isactive()&&!isShowDoctorAds&&!isShowingAds){
			isShowingAds = true;
			adsLayout.setVisibility(View.INVISIBLE);
			fullAdsLay.setVisibility(View.VISIBLE);
				Animation   animation   =   AnimationUtils.loadAnimation(ReCommdAppListActivity.this,   com.pribevo.cleaner.R.anim.pull_up); 
			
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					fullAdsLay.setVisibility(View.VISIBLE);
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
				}
			});
			fullAdsLay.startAnimation(animation);
			
		}
		
	
	}

}
