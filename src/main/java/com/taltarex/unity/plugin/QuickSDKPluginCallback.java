/*
 * Carries the JSON result strings built by QuickSDKPlugin's notifiers into native code. Each
 * public method checks that the native library is loaded, posts to the activity's UI thread and
 * calls the matching native method there. When AndroidPlugin.IsLibraryLoaded() is false the
 * message is dropped, not queued, so any event raised before the library loads never reaches
 * native code.
 */
package com.taltarex.unity.plugin;

import com.taltarex.unity.YLActivity;

public class QuickSDKPluginCallback {
    /**
     * message is final so the Runnable can pass it on later. The other five methods follow the
     * same check, post and call pattern.
     */
    public static void OnInit(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnInit(message);
                }
            });
        }
    }

    public static void OnLogin(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnLogin(message);
                }
            });
        }
    }

    public static void OnLogout(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnLogout(message);
                }
            });
        }
    }

    public static void OnSwitchAccount(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnSwitchAccount(message);
                }
            });
        }
    }

    public static void OnPay(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnPay(message);
                }
            });
        }
    }

    public static void OnExit(final String message) {
        if (AndroidPlugin.IsLibraryLoaded()) {
            YLActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JNIOnExit(message);
                }
            });
        }
    }

    /**
     * Each native method is implemented in the loaded library and bound by JNI naming to this
     * package, class and method name. Renaming or moving any of them breaks the link unless the
     * native side changes too.
     */
    private static native void JNIOnInit(String message);

    private static native void JNIOnLogin(String message);

    private static native void JNIOnLogout(String message);

    private static native void JNIOnSwitchAccount(String message);

    private static native void JNIOnPay(String message);

    private static native void JNIOnExit(String message);

}
