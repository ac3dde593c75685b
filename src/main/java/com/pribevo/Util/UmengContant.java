/*
 * Holds string constants for UI events and actions, covering home buttons, ranking tabs, trash and
 * memory clearing, uninstalls, recommendations, extra apps and ad clicks. Keeping them here lets
 * every caller use one spelling for each identifier. Most values are the lowercase snake-case form
 * of their names.
 */
package com.pribevo.Util;

public class UmengContant {
	
	public static final String HOME_BTN_POWER_OPTIMIZE="home_btn_power_optimize";
	public static final String HOME_BTN_CLEAR_TRASH="home_btn_clear_trash";
	public static final String HOME_BTN_CLEAR_MEMORY="home_btn_clear_memory";
	public static final String HOME_BTN_CLEAR_APP="home_btn_clear_app";
	
	public static final String RANK_POWER="rank_power";
	public static final String RANK_FRQ="rank_frq";
	public static final String RANK_SIZE="rank_size";
	public static final String RANK_TRAFFIC="rank_traffic";
	
	public static final String TRASH_CLEAR_BTN="trash_clear_btn";
	public static final String TRASH_CHECK_APK="trash_check_apk";
	public static final String TRASH_CHECK_ADS="trash_check_ads";
	public static final String TRASH_CHECK_CACHE="trash_check_cache";
	public static final String TRASH_CHECK_MEMORY="trash_check_memory";
	
	public static final String UNINSTALL_APP="uninstall_app";
	public static final String UNINSTALL_APP_BATCH="uninstall_app_batch";
	
	public static final String RECOMMAND_CLICK="recommand_click";
	public static final String RECOMMAND_PULL="recommand_pull";
	
	

	/**
	 * Unlike the others, this value is camel case, so anything that matches on the string must use
	 * "clearFast".
	 */
	public static final String CLEARFAST = "clearFast";

	public static final String ADS_FLOATINGIMAGE_CLICK = "ads_floatingimage_click";

	public static final String ADS_NETREPAIR_CLICK = "ads_netrepair_click";

	public static final String ADS_PTH_CLICK = "ads_pth_click";

	public static final String ADS_PERFORMANCE_CLICK = "ads_performance_click";

	public static final String MORE_APP = "more_app";

	public static final String MEMORY_CLEAR_BTN = "memory_clear_btn";
	
	/**
	 * The value is spelled "doctor_ads_click"; searches and matches on the string must use that
	 * form, not the constant's name.
	 */
	public static final String DOCTOER_ADS_CLICK="doctor_ads_click";
	
	
	
}
