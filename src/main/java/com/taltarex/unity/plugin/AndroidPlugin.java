/*
 * Loads the native library when the class is first used and keeps static state the game reads
 * back. That state is the asset manager passed on to native code, the latest activity result as
 * JSON text, and manifest meta-data, which is looked up again on each call. Native calls happen
 * only after a successful load.
 */
package com.taltarex.unity.plugin;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.taltarex.unity.YLActivity;
import com.taltarex.unity.util.Logger;

import org.json.JSONObject;

/**
 * Loads the game's native library and keeps what the game reads back: the asset manager, the
 * last activity result, the app's meta-data.
 */
public class AndroidPlugin {
    /**
     * Set only by the static block. It stays false when loadLibrary threw, and then every native
     * call in these classes is skipped.
     */
    private static boolean libraryLoaded;
    private static AssetManager assetManager;
    private static String activityResult;

    static {
        try {
            System.loadLibrary("AndroidPlugin");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.Error("AndroidPlugin loadLibrary " + e.getMessage());
        }
    }

    /**
     * Every callback to the game is dropped while this is false.
     */
    public static boolean IsLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * The application's manifest meta-data value as a String, null when it is absent.
     */
    public static String GetAppMetaData(String name) {
        try {
            YLActivity activity = YLActivity.GetInstance();
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key mapped to null counts as missing. Any other value, such as an int, becomes
            // text through String.valueOf.
            if (metaData == null || metaData.get(name) == null) {
                return null;
            }
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.Error("GetAppMetaData " + e.getMessage());
            return null;
        }
    }

    public static void SetAssetManager(AssetManager manager) {
        // The manager is kept even without the library, but it is forwarded to native code only
        // after a load.
        assetManager = manager;
        if (libraryLoaded) {
            JNISetAssetManager(manager);
        }
    }

    public static void SetActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JSONObject json = new JSONObject();
            json.put("requestCode", requestCode);
            json.put("resultCode", resultCode);
            // The data key is left out when there is no intent or no URI, e.g.
            // {"requestCode":7,"resultCode":0}.
            if (data != null && data.getData() != null) {
                json.put("data", data.getData().toString());
            }
            activityResult = json.toString();
        } catch (Exception e) {
            Logger.Error("SetActivityResult " + e.getMessage());
        }
    }

    public static String GetActivityResult() {
        return activityResult;
    }

    private static native void JNISetAssetManager(AssetManager assetManager);
}
