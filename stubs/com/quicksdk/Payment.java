/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served): no
 * payment is taken, so every order is answered unpaid unless a test calls setPaidForTest. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paidForTest;

    public static Payment getInstance() {
        return instance;
    }

    /** Only a test calls this. */
    public void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " " + gameRoleInfo);
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                if (paidForTest) {
                    QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
                } else {
                    QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid: no payment service", "");
                }
            }
        });
    }
}
