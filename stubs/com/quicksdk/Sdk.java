/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Init and exit; the activity's lifecycle is only logged.
 */
public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    boolean initialized;
    Context context;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, final String productCode, final String productKey) {
        context = activity.getApplicationContext();
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK sdk = QuickSDK.getInstance();
                // Init succeeds here whenever both product code and key are non-empty, with no
                // network call, whereas the real QuickSDK checks them against its service before
                // reporting success.
                initialized = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
                if (initialized) {
                    sdk.initNotifier.onSuccess();
                } else {
                    sdk.initNotifier.onFailed("product code and key must not be empty", "");
                }
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().exitNotifier.onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        context = activity.getApplicationContext();
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
