/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
