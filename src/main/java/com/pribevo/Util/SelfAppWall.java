/*
 * Builds a list of self-promoted apps from remote config parameters and returns it sorted with
 * ComparatorAppWeight. The first successful load fills a static list that later calls return as
 * is, and getCustomAppList sorts a fresh copy, so the cached order is unchanged.
 */
package com.pribevo.Util;

import android.app.Activity;

import com.pribevo.utils.UmengUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelfAppWall {
	private static List<AdInfoVo> appList=new ArrayList<AdInfoVo>();
	
	public static List<AdInfoVo> getCustomAppList(Activity act){
		// This local list hides the static cache field of the same name.
		List<AdInfoVo> appList = new ArrayList<AdInfoVo>();

		List<AdInfoVo> selfList = getSelfAppList(act);
		if (selfList != null && selfList.size() > 0) {
			appList.addAll(selfList);
		}

		ComparatorAppWeight comaratro = new ComparatorAppWeight();
		Collections.sort(appList, comaratro);
		
		return appList;
	}
	
	private static List<AdInfoVo> getSelfAppList(Activity act){
		if (appList.size()!=0) {
			return appList;
		}

		// "appWallList" holds semicolon-separated keys, and each key names another config value
		// describing one app.
		String value = UmengUtils.getConfigParams(act,"appWallList");

		String[] appWalls = value.split(";");

		if (appWalls == null || appWalls.length == 0) {
			return null;
		}
		
		else{
			for (int i = 0; i < appWalls.length; i++) {
				
				String values = UmengUtils.getConfigParams(act,appWalls[i].trim());
				// Each app value has newline-separated fields: name, icon URL, text, an unread
				// fourth line, weight and package name. Entries with fewer than six lines are
				// skipped.
				String[] appInfos = values.split("\n");
				
				if (appInfos==null || appInfos.length < 6) {
					continue;
				}
				AdInfoVo adInfoVo = new AdInfoVo();
				String appName = appInfos[0];
				String iconUrl = appInfos[1];
				String appText = appInfos[2];
				String weight = appInfos[4];
				String packageName = appInfos[5];
				adInfoVo.setName(appName);
				adInfoVo.setAdText(appText);
				adInfoVo.setIconUrl(iconUrl);
				adInfoVo.setSelfAds(true);
				adInfoVo.setPackageName(packageName);
				try {
					// A weight that is not a number leaves the weight unset while the entry is
					// still added.
					adInfoVo.setShowAdsWeight(Integer.parseInt(weight));
					
				} catch (NumberFormatException e) {
					
				}
				appList.add(adInfoVo);
			}
			return appList;
			
		}
	}

}
