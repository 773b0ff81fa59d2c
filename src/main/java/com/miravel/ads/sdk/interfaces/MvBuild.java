package com.miravel.ads.sdk.interfaces;

/**
 * 类 MvBuild 包含MvSDK的编译构建信息
 */
public interface MvBuild {

	/**
	 * SDK版本号
	 */
	public static final String SDK_VER = "1.16";

	/**
	 * API级别
	 */
	public static final int API_LEVEL = 2;
}
