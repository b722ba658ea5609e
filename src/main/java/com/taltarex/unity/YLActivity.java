/*
 * Base activity that links the Android lifecycle to a plugin layer. It publishes itself as a
 * static instance and reports foreground and background changes, key-ups, permission results,
 * activity results and termination through AndroidPluginCallback and AndroidPlugin. It registers
 * receivers only while resumed and turns VIEW intents into JSON launch info. A global-layout
 * listener, attached 500 ms after creation, estimates whether the soft keyboard is open and
 * notifies the KeyboardListener set by SetKeyboardListener on each change. Its input handlers
 * return false, so subclasses decide how events are handled.
 */
package com.taltarex.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.taltarex.unity.plugin.AndroidPlugin;
import com.taltarex.unity.plugin.AndroidPluginCallback;
import com.taltarex.unity.receiver.ReceiverManager;
import com.taltarex.unity.util.Logger;
import com.taltarex.unity.util.ScreenAdapter;
import com.taltarex.unity.view.KeyboardListener;
import com.taltarex.unity.view.ViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class YLActivity extends Activity{
	/**
	 * Set in onCreate. onDestroy clears it only when it still points to this object, so destroying
	 * an older activity does not wipe a newer one's instance.
	 */
	protected static YLActivity instance;
	private KeyboardListener keyboardListener;
	private ViewManager viewManager;
	/**
	 * Timestamp in milliseconds written by onStop, and 0 when none is pending. onRestart reads it
	 * and then resets it.
	 */
	private long enterBgTime;
	/**
	 * JSON from the most recent VIEW intent that produced info. It keeps its previous value when a
	 * later intent yields null.
	 */
	private String launchInfo;
	
	public static YLActivity GetInstance()
	{
		return instance;
	}
	
	/**
	 * Returns 0 when there is no instance or an argument is null. 0 is also getIdentifier's result
	 * when nothing is found.
	 */
	public static int GetIdentifier(String name, String defType)
	{
		if (instance != null && name != null && defType != null)
			return instance.getResources().getIdentifier(name, defType, instance.getPackageName());
		else
			return 0;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		YLActivity.instance = this;
		//disable screen off
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.viewManager = new ViewManager(this);
		AndroidPlugin.SetAssetManager(getAssets());
		String launchInfo = this.GetLaunchInfo(this.getIntent());
		if (launchInfo != null)
		{
			this.launchInfo = launchInfo;
		}
		
		// The delay gives the subclass time to call setContentView after this method returns.
		// ListenForKeyboardEvent returns silently if the content frame still has no child.
		new Handler().postDelayed(new Runnable() {
			@Override
            public void run() {
                ListenForKeyboardEvent();
            }
        }, 500);
		ScreenAdapter.Process();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		//保存启动信息
		String launchInfo = this.GetLaunchInfo(intent);
		// A non-VIEW intent yields null, so the earlier launch info is kept.
		if (launchInfo != null)
		{
			this.launchInfo = launchInfo;
		}
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		//进入前台
		if (this.enterBgTime > 0)
		{
			// Elapsed time, truncated to whole seconds. For example, stopping at 10,000 ms and
			// restarting at 75,500 ms gives 65,500 ms, which is reported as 65.
			long lastTime = System.currentTimeMillis() - this.enterBgTime;
			AndroidPluginCallback.OnEnterForeground((int)(lastTime / 1000));
			//重置
			this.enterBgTime = 0;
		}
		else
		{
			// A restart with no recorded stop time reports 0 seconds.
			AndroidPluginCallback.OnEnterForeground(0);
		}
	}
	@Override
	protected void onDestroy() 
	{
		// Plugin code is told about termination before the framework's onDestroy runs.
		AndroidPluginCallback.OnTerminate();
		super.onDestroy();
		if (YLActivity.instance == this)
		{
			YLActivity.instance = null;
		}
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Receivers are registered in onResume and unregistered here, so they are active only
		// while the activity is resumed.
		ReceiverManager.UnregisterReceivers(this);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// The keep-screen-on flag is added again on every resume, as well as in onCreate.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ReceiverManager.RegisterReceivers(this);
	}

	@Override
	protected void onStop() 
	{
		// The background callback fires first. The timestamp recorded next is what onRestart later
		// measures against.
		AndroidPluginCallback.OnEnterBackground();
		//记录时间
		this.enterBgTime = System.currentTimeMillis();
		super.onStop();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Every key-up code is reported to the plugin. Returning false leaves the event unhandled.
		AndroidPluginCallback.OnKeyUp(keyCode);
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return false;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
		AndroidPlugin.SetActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onRequestPermissionsResult(int requestCode,final String[] permissions, int[] grantResults)
	{
		// Arrays of different length are ignored. Empty arrays, which Android passes when the
		// request is interrupted, produce "{}".
		if (permissions.length != grantResults.length)
			return;
		try
		{
			JSONObject result = new JSONObject();
			// Maps each permission name to whether it was granted, for example
			// {"android.permission.CAMERA":true}.
			for (int i = 0; i < permissions.length; ++i)
				result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
			//回调
			AndroidPluginCallback.OnRequestPermission(result.toString());
		}
		catch (JSONException e)
		{
			Logger.Error("onRequestPermissionsResult " + e.getMessage());
		}
	}
	
	public void SetKeyboardListener(final KeyboardListener listener)
	{
		this.keyboardListener = listener;
	}
	
	private void ListenForKeyboardEvent() 
	{
		// This is the view the subclass passed to setContentView, or null if none has been set
		// yet.
		final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		if (parentView == null)
			return;
		
	    parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	    	private final int defaultKeyboardHeightDP = 100;
	        // The threshold is 148 dp on Lollipop and later, and 100 dp before that.
	        private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
	        private final Rect rect = new Rect();
	        private boolean alreadyOpen;

	        @Override
	        public void onGlobalLayout() {
	            // Converted to pixels on each layout pass. For example, 148 dp at density 3.0
	            // gives 444 px.
	            int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
	            parentView.getWindowVisibleDisplayFrame(rect);
	            // The height hidden from the visible frame. A root of 2340 px with a visible frame
	            // of 1400 px gives 940, which is at least 444, so the keyboard counts as shown.
	            int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
	            boolean isShown = heightDiff >= estimatedKeyboardHeight;

	            // Only changes are reported. alreadyOpen starts false, so the first callback comes
	            // when the keyboard is first seen open.
	            if (isShown == alreadyOpen) 
	                return;
	            alreadyOpen = isShown;
	            // With no listener set, a change is still recorded in alreadyOpen but nobody is
	            // notified.
	            if (YLActivity.this.keyboardListener != null)
	            	YLActivity.this.keyboardListener.onKeyboardChanged(isShown);
	        }
	    });
	}
	
	public ViewManager GetViewManager()
	{
		return this.viewManager;
	}
	
	public String GetLaunchInfo()
	{
		return this.launchInfo;
	}
	
	private String GetLaunchInfo(Intent intent)
	{
		// Only ACTION_VIEW intents that carry a data URI produce launch info.
		if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()))
			return null;
		Uri launchUri = intent.getData();
		if (launchUri == null)
			return null;
		try 
		{
			JSONObject result = new JSONObject();
			if (launchUri.getScheme() != null)
				result.put("scheme", launchUri.getScheme());
			if (launchUri.getHost() != null)
				result.put("host", launchUri.getHost());
			if (launchUri.getPath() != null)
				result.put("path", launchUri.getPath());
			if (launchUri.getQuery() != null)
			{
				result.put("query", launchUri.getQuery());
				JSONObject args = new JSONObject();
				for (String key : launchUri.getQueryParameterNames())
				{
					// For a repeated key, getQueryParameter returns only its first value.
					args.put(key, launchUri.getQueryParameter(key));
				}
				result.put("args", args);
			}
			return result.toString();
		} 		
		catch (Exception e)
		{
			// Any failure, including getQueryParameterNames throwing on an opaque URI, is logged
			// and yields null.
			Logger.Error("GetLaunchInfo Fail: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
}
