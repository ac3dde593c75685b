package com.pribevo.Util;

/**
 * Holds fixed keys and ids that the ad integrations read as static constants, grouped under the
 * WAPS, APPX and WDJ prefixes, plus the int NEEDISNTALLAPPNUM.
 */
public class AdsConstants {

	public static final int NEEDISNTALLAPPNUM=2;
	
	public static final String WAPS_APPID="YOUR_WAPS_APP_ID";
	public static final String WAPS_APPPID="default";
	
	public static final String APPX_ADSID="YOUR_APPX_ADS_ID";
	public static final String APPX_KEY="YOUR_APPX_KEY";
	
	public static final String WDJ_APPKEYID="YOUR_WDJ_APP_KEY_ID";
	public static final String WDJ_SECRETKEY="YOUR_WDJ_SECRET_KEY";
	public static final String WDJ_BANNER_ID="YOUR_WDJ_BANNER_ID";
	public static final String WDJ_APPWALL_ID="YOUR_WDJ_APPWALL_ID";
	public static final String WDJ_CHAPING_ID="YOUR_WDJ_CHAPING_ID";
	
}
