/*
 * Extends BaseSettings with one private static flag, initialised to true.
 */
package com.taltarex.unity;

public class Settings extends BaseSettings 
{
	// 是否使用 QuickSDK
	private static boolean QUICKSDK = true;
}
