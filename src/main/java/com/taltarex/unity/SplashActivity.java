/*
 * Shows the QuickSDK splash on a white background, then starts UnityPlayerActivity and finishes
 * itself so Back cannot return to the splash.
 */
package com.taltarex.unity;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity 
{
	@Override
	public void onSplashStop()
	{
		Intent intent = new Intent(SplashActivity.this,UnityPlayerActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public int getBackgroundColor()
	{
		return Color.WHITE;// 闪屏背景为白色
	}
}
