/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.taltarex.unity.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Brenwick";

    public static void Error(String message) {
        Log.e(TAG, message);
    }
}
