/*
 * Shared constants: a default brightness, four clear-action codes numbered 0 to 3, and four idle
 * intervals in milliseconds, e.g. 300000 ms is 5 minutes.
 */
package com.pribevo.Util;

public class Constants {
	public static final int BRIGHTNESS_DEFAULT=130;
	
	public static final int 	CLEAR_MEMORY=0;
	public static final int 	CLEAR_TRASH=1;
	public static final int 	CLEAR_APP=2;
	public static final int 	CLEAR_POWER=3;
	
	public static final long TIME_CLEARTRASH_IDLE = 300000;//5分钟
	
	public static final long TIME_POWER_OPTIMIZE_IDLE = 180000;//3分钟
	
	public static final long TIME_MEMORYCLEAR_IDLE = 120000;//2分钟
	
	public static final long TIME_SCANIDLE = 300000;//5分钟
}
