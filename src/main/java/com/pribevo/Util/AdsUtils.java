/*
 * Turns online configuration values fetched by name into on/off flags. isNeedShowAds looks up a
 * key named after the app's UMENG_CHANNEL metadata and is on only for the exact value "on". The
 * other four methods read fixed keys through MobclickAgent and stay on unless some value other
 * than "on" is set.
 */
package com.pribevo.Util;

import android.app.Activity;
import android.content.Context;

import com.pribevo.utils.UmengUtils;
import com.pribevo.utils.Utils;
import com.mobclick.android.MobclickAgent;

public class AdsUtils {

	
	//整体判断是否需要显示广告，每个渠道都走
	public static boolean isNeedShowAds(Context context)  {
		// The channel name itself serves as the config key, so each channel can switch ads
		// separately.
		String umeng_channel=Utils.getMeteDate(context, "UMENG_CHANNEL");
		String IsNeedAdsStr=UmengUtils.getConfigParams(context, umeng_channel);
		boolean IsNeedAds=false;
		// Only "on" turns ads on; an empty value or any other value, such as "off", keeps them
		// off.
		if("".equals(IsNeedAdsStr)){
			IsNeedAds=false;
		}else if(IsNeedAdsStr.equals("on")){
			IsNeedAds=true;
		}else {
			IsNeedAds=false;
		}
		return IsNeedAds;
	}
	
	//是否需要显示性能测试，每个渠道都走
	public static boolean isShowPerformanceTest(Activity activity) {
		String isShowPerformanceTestStr=MobclickAgent.getConfigParams(activity, "isShowPerformanceTest");

		boolean isShowPerformanceTest=true;
		// Default-on rule: a null or empty value counts as on, so the feature shows until the
		// config holds another value; "On" returns false because equals is case-sensitive.
		if(isShowPerformanceTestStr==null){
			isShowPerformanceTest=true;
		}else if(isShowPerformanceTestStr.equals("")){
			isShowPerformanceTest=true;
		}else if(isShowPerformanceTestStr.equals("on")){
			isShowPerformanceTest=true;
		}else{
			isShowPerformanceTest=false;
		}
		return isShowPerformanceTest;
	}


	//是否需要pth显示，每个渠道都走
	public static boolean isShowPth(Activity activity) {
		String isShowPthStr=MobclickAgent.getConfigParams(activity, "isShowPth");
		
		boolean isShowPth=true;
		if(isShowPthStr==null){
			isShowPth=true;
		}else if(isShowPthStr.equals("")){
			isShowPth=true;
		}else if(isShowPthStr.equals("on")){
			isShowPth=true;
		}else{
			isShowPth=false;
		}
		
		return isShowPth;
	}

	//是否需要显示浮动图片
	public static boolean isShowFloatingImage(Activity activity) {
		String isShowFloatingImageStr=MobclickAgent.getConfigParams(activity, "isShowFloatingImage");
		
		boolean isShowFloatingImage=true;
		if(isShowFloatingImageStr==null){
			isShowFloatingImage=true;
		}else if(isShowFloatingImageStr.equals("")){
			isShowFloatingImage=true;
		}else if(isShowFloatingImageStr.equals("on")){
			isShowFloatingImage=true;
		}else{
			isShowFloatingImage=false;
		}
		return isShowFloatingImage;
	}

	
	//是否需要显示网络修复
	public static boolean isShowNetRepair(Activity activity) {
		String isShowNetRepairStr=MobclickAgent.getConfigParams(activity, "isShowNetRepair");
		
		boolean isShowNetRepair=true;
		// Same default-on rule as above: null, "" or "on" give true, while "off" gives false.
		if(isShowNetRepairStr==null){
			isShowNetRepair=true;
		}else if(isShowNetRepairStr.equals("")){
			isShowNetRepair=true;
		}else if(isShowNetRepairStr.equals("on")){
			isShowNetRepair=true;
		}else{
			isShowNetRepair=false;
		}
		return isShowNetRepair;
	}

}
