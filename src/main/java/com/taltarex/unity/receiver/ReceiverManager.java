/*
 * Registers one battery receiver on the activity and removes it again. The static field doubles as
 * the registered flag, so a second register or unregister in a row does nothing. Each broadcast is
 * turned into a percentage and passed to AndroidPluginCallback.
 */
package com.taltarex.unity.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.taltarex.unity.plugin.AndroidPluginCallback;

/**
 * Receivers that live while the activity is resumed.
 */
public class ReceiverManager {
    private static BroadcastReceiver batteryReceiver;

    public static void RegisterReceivers(Activity activity) {
        if (batteryReceiver != null) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Both extras default to -1, so a broadcast lacking either is ignored, and a zero
                // scale is skipped before the division. Integer division truncates: level 2 of
                // scale 3 gives 66.
                if (level >= 0 && scale > 0) {
                    AndroidPluginCallback.OnBatteryChanged(level * 100 / scale);
                }
            }
        };
        // The battery broadcast is sticky, so the level arrives at once on each register.
        activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void UnregisterReceivers(Activity activity) {
        if (batteryReceiver == null) {
            return;
        }
        activity.unregisterReceiver(batteryReceiver);
        batteryReceiver = null;
    }
}
