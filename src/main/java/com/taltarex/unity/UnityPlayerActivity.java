/*
 * Hosts the Unity player in a full-screen activity built on YLActivity. onCreate sets up the
 * window, starts Bugly when its meta-data is present, passes the activity to the QuickSDK
 * singleton, initialises the QuickSDK plugin from two meta-data values, and then creates and shows
 * the UnityPlayer. Each lifecycle callback is forwarded to the base class, the SDK and the player.
 * Input events go to the player rather than to the base handlers. Every player call is
 * null-checked, so callbacks that arrive before the player exists do nothing to it.
 */
package com.taltarex.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.Sdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.taltarex.unity.plugin.AndroidPlugin;
import com.taltarex.unity.plugin.QuickSDKPlugin;
import com.taltarex.unity.plugin.Splash;

public class UnityPlayerActivity extends YLActivity 
{
	protected UnityPlayer mUnityPlayer;
	
	@Override
	protected void onCreate(Bundle icicle) 
	{
		//隐藏应用名称标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The base onCreate sets YLActivity.instance, the view manager and the plugin asset
		// manager, so it must run before the meta-data lookups and plugin calls below.
		super.onCreate(icicle);
		
		//设置像素格式
		getWindow().setFormat(PixelFormat.RGBX_8888);
		
		//设置全屏模式
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//wake lock
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//刘海屏幕
		//使内容区域延伸到刘海区域
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowManager.LayoutParams lp = getWindow().getAttributes();
		    // SHORT_EDGES lets the window draw into the display cutout on short edges. The field
		    // exists only from API 28, hence the version check.
		    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		    getWindow().setAttributes(lp);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
	    {
	        //隐藏虚拟按键
	        View v = this.getWindow().getDecorView();
	        int systemUI = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 			// 隐藏虚拟按键
	                | View.SYSTEM_UI_FLAG_IMMERSIVE 						// 沉浸式
	        		| View.SYSTEM_UI_FLAG_FULLSCREEN					// 隐藏状态栏
	                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;            // 布局延伸到状态栏
	        // The new flags are ORed into the current visibility, so bits that were already set
	        // stay set.
	        v.setSystemUiVisibility(v.getSystemUiVisibility() | systemUI);
	    }
		
		//启用Bugly
		String buglyAppId = AndroidPlugin.GetAppMetaData("BUGLY_APPID");
		// Bugly starts only when the BUGLY_APPID meta-data exists. The id itself is not passed to
		// initCrashReport here.
		if (buglyAppId != null)
		{
			CrashReport.initCrashReport(getApplicationContext());
		}
		
		// The SDK receives onCreate before QuickSDKPlugin.Init below is called.
		Sdk.getInstance().onCreate(this);
		
		String qkCode = AndroidPlugin.GetAppMetaData("QUICK_PRODUCT_CODE");
		String qkKey = AndroidPlugin.GetAppMetaData("QUICK_PRODUCT_KEY");
		if (qkCode != null && qkKey != null)
		{
			//修正字符串
			qkCode = qkCode.substring("meta_".length());
			// Removes the five-character "meta_" prefix, so "meta_123" becomes "123". Each value
			// is assumed to start with that prefix, and a value shorter than five characters
			// throws StringIndexOutOfBoundsException.
			qkKey = qkKey.substring("meta_".length());
			QuickSDKPlugin.Init(qkCode, qkKey);
		}
		
		//Unity
		mUnityPlayer = new UnityPlayer(this);
		// The player becomes the whole content view. The base class's keyboard listener attaches
		// to this view 500 ms later, and requestFocus lets key input reach it.
		setContentView(mUnityPlayer);
		
		mUnityPlayer.requestFocus();
		
		//显示非quicksdk启动画面
		Splash.Show(2000L);
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		setIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		Sdk.getInstance().onStart(this);
		
		if (mUnityPlayer != null)
			mUnityPlayer.start();
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onDestroy() 
	{
		// The SDK is torn down before the player quits. super.onDestroy then sends OnTerminate and
		// clears the static instance.
		Sdk.getInstance().onDestroy(this);
		if (mUnityPlayer != null)
			mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// On pause the base class runs first, which unregisters the receivers, then the player,
		// then the SDK. onResume uses the same order.
		if (mUnityPlayer != null)
			mUnityPlayer.pause();
		
		Sdk.getInstance().onPause(this);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		if (mUnityPlayer != null)
			mUnityPlayer.resume();
		
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		if (mUnityPlayer != null)
			mUnityPlayer.stop();
		
		Sdk.getInstance().onStop(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		if (mUnityPlayer != null)
			mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		if (mUnityPlayer != null)
			mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to the player. All other keys pass through normal
		// dispatch and reach onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The base onKeyUp sends the key code to the plugin callback before the player receives
		// the event, and its return value is ignored.
		super.onKeyUp(keyCode, event);
		if (mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		else
			return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The base onKeyDown is skipped. Without a player the event is reported as unhandled.
		if (mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		else
			return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		else
			return false;
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		if (mUnityPlayer != null)
			return mUnityPlayer.injectEvent(event);
		else
			return false;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
		// super has already passed the result to AndroidPlugin.SetActivityResult, and the SDK then
		// receives the same values.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
