/*
 * Reads the installed package's versionName, returning an empty string if the lookup throws.
 */
package cn.softbank.purchase.utils;

import android.content.Context;

public class CommonUtils {

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
