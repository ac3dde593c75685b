/* Stand-in for trinea's common utilities (not served by any registry): blank means null or only white space. */
package cn.trinea.android.common.util;

public class StringUtils {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
