/*
 * Shared display options: imgOptionsBig caches images in memory and on disk, while imgOptionsSmall
 * keeps the loader's defaults.
 */
package cn.softbank.purchase.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageUtils {

	public static final DisplayImageOptions imgOptionsBig = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	public static final DisplayImageOptions imgOptionsSmall = new DisplayImageOptions.Builder().build();
}
