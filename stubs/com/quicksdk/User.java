/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a local guest account once init has succeeded.
 */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                if (Sdk.getInstance().initialized) {
                    // Each login here yields a freshly made random guest, so the uid changes every
                    // time, whereas the real SDK signs the player in through the channel's own
                    // login page.
                    QuickSDK.getInstance().loginNotifier.onSuccess(newGuest());
                } else {
                    QuickSDK.getInstance().loginNotifier.onFailed("not initialized", "login before a successful init");
                }
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().logoutNotifier.onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo createRole=" + createRole + " " + gameRoleInfo);
    }

    static UserInfo newGuest() {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        return new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString());
    }
}
