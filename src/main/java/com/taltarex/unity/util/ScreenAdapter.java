/*
 * Overwrites the shared DisplayMetrics in place so that one dp is the short side in pixels divided
 * by 360.
 */
package com.taltarex.unity.util;

import android.util.DisplayMetrics;

import com.taltarex.unity.YLActivity;

/**
 * Adapts the display metrics so that the screen's short side measures 360 dp.
 */
public class ScreenAdapter {
    private static final float SHORT_SIDE_DP = 360f;

    public static void Process() {
        YLActivity activity = YLActivity.GetInstance();
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // E.g. 1080 by 2340 pixels gives 3.0; with a font scale of 1.15 at an old density of 2.75,
        // scaledDensity moves from 3.1625 to 3.45.
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / SHORT_SIDE_DP;
        // scaledDensity keeps the user's font scale.
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
