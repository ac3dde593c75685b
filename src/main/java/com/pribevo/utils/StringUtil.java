package com.pribevo.utils;

public class StringUtil {

	/**
	 * Null, empty or only white space.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
