/*
 * Forwards activity, key, permission and battery events to the native library. Each public method
 * checks that the library loaded, then hands the native call to runOnUiThread of the current
 * YLActivity. That runs it at once when already on the UI thread and otherwise queues it there.
 * With no library the event is dropped, not kept for later.
 */
package com.taltarex.unity.plugin;

import com.taltarex.unity.YLActivity;

/**
 * Forwards activity events to native code, always through the UI thread.
 */
public class AndroidPluginCallback {
    /**
     * Unlike ScreenAdapter, these methods make no null check on YLActivity.GetInstance, so they
     * need a live activity when the event fires.
     */
    public static void OnEnterForeground(final int seconds) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnEnterForeground(seconds);
                }
            });
        }
    }

    public static void OnEnterBackground() {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnEnterBackground();
                }
            });
        }
    }

    public static void OnTerminate() {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnTerminate();
                }
            });
        }
    }

    /**
     * The key code is passed on unchanged, e.g. KEYCODE_A from a key-up dispatched to the
     * activity.
     */
    public static void OnKeyUp(final int keyCode) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnKeyUp(keyCode);
                }
            });
        }
    }

    /**
     * The message is whatever text the caller built; the tests show JSON mapping each permission
     * to whether it was granted, e.g. {"CAMERA":true,"MIC":false}.
     */
    public static void OnRequestPermission(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnRequestPermission(message);
                }
            });
        }
    }

    /**
     * The percent arrives already scaled by ReceiverManager, e.g. level 50 of scale 200 comes in
     * as 25.
     */
    public static void OnBatteryChanged(final int percent) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnBatteryChanged(percent);
                }
            });
        }
    }

    /**
     * Implemented in the native library checked by AndroidPlugin.IsLibraryLoaded.
     */
    private static native void JNIOnEnterForeground(int seconds);

    private static native void JNIOnEnterBackground();

    private static native void JNIOnTerminate();

    private static native void JNIOnKeyUp(int keyCode);

    private static native void JNIOnRequestPermission(String message);

    private static native void JNIOnBatteryChanged(int percent);
}
