/*
 * Application class that keeps QuickSdkApplication's start-up and adds nothing to onCreate.
 */
package com.taltarex.unity;

import com.quicksdk.QuickSdkApplication;

public class UnityApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
