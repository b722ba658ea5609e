/*
 * Holds the activity it was built for in a final field, so the activity is fixed for the object's
 * life.
 */
package com.taltarex.unity.view;

import android.app.Activity;

/**
 * Built by YLActivity for its activity and handed out through GetViewManager.
 */
public class ViewManager {
    private final Activity activity;

    public ViewManager(Activity activity) {
        this.activity = activity;
    }
}
