/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Channel queries. The stand-in is a channel of its own whose one function is switch account.
 */
public class Extend {
    /**
     * This stub always returns a fixed value; the real SDK reports the type of the channel the
     * package was built for.
     */
    private static final int CHANNEL_TYPE = 0;
    private static final int FUNC_SWITCH_ACCOUNT = 3;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    /** The app's meta-data value for key, null when absent. */
    public String getExtrasConfig(String key) {
        try {
            Bundle metaData = Sdk.getInstance().context.getPackageManager()
                    .getApplicationInfo(Sdk.getInstance().context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null || metaData.get(key) == null ? null : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isFunctionSupported(int funcID) {
        return funcID == FUNC_SWITCH_ACCOUNT;
    }

    public void callFunction(Activity activity, int funcID) {
        if (!isFunctionSupported(funcID)) {
            return;
        }
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().switchAccountNotifier.onSuccess(User.newGuest());
            }
        });
    }
}
