package com.pribevo.applist;

import android.content.Context;

import com.pribevo.utils.LogUtil;
import com.pribevo.utils.StringUtil;
import com.pribevo.utils.UmengUtils;
import com.pribevo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUtils {

	/**
	 * Parses the "appList" config value, one app per line with fields separated by ";" in this
	 * order: title, package, icon URL, description. Lines with fewer than four fields are skipped,
	 * and extra fields are ignored.
	 */
	public static List<AppInfo> getAppList(Context context){
		String appListStr=UmengUtils.getConfigParams(context, "appList");
		List<AppInfo> appInfos=new ArrayList<AppInfo>();
		List<AppInfo> appInfosInstalled=new ArrayList<AppInfo>();
		if(!StringUtil.isBlank(appListStr)){
			String[] appListArray=appListStr.split("\n");
			if(appListArray!=null&&appListArray.length>0){
				for(int i=0;i<appListArray.length;i++){
					String[] appStr=appListArray[i].split(";");
					if(appStr!=null&&appStr.length>=4){
						AppInfo app=new AppInfo();
						app.setAppTitle(appStr[0]);
						app.setPackageName(appStr[1]);
						app.setAppIconUrl(appStr[2]);
						app.setAppInfo(appStr[3]);
						
						if(Utils.checkAPPIsInstall(context, appStr[1])){
							app.setInstall(true);
							appInfosInstalled.add(app);
						}else{
							app.setInstall(false);
							appInfos.add(app);
						}
						LogUtil.v(app.toString());
					}
				}
			}
		}
		// Installed apps are appended only when fewer than four apps are not installed. For
		// example, 2 not installed and 3 installed gives 5 entries with the installed ones last.
		// With 4 or more not installed, the installed ones are dropped.
		if(appInfos.size()<4&&appInfosInstalled.size()>0){
			appInfos.addAll(appInfos.size(), appInfosInstalled);
		}
		return appInfos;
	}
}
