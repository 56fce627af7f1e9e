/*
 * Reports the SDK tag and a version code built once at class load from the dotted version name.
 */
package com.mob.commons;

public class MOBAPI implements MobProduct {
	/** MOBAPI SDK 标记 */
	public static final String SDK_TAG = "MOBAPI";
    /** 版本名 */
	public static final String SDK_VERSION_NAME = "2.0.0";
	/** 版本号 */
	public static final int SDK_VERSION_CODE;
	
	public String getProductTag() {
		return SDK_TAG;
	}
	
	public int getSdkver() {
		return SDK_VERSION_CODE;
	}
	
	static {
		String[] vc = SDK_VERSION_NAME.split("\\.");
		int k, size = vc.length;
		int versionCode = 0;
		for (k = 0; k < size; k++) {
			// Each dotted part takes two decimal digits, so "2.0.0" gives (2*100+0)*100+0 = 20000.
			versionCode = versionCode * 100 + Integer.parseInt(vc[k]);
		}
		SDK_VERSION_CODE = versionCode;
	}
	
}
