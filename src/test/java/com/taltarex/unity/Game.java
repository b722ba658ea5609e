/*
 * launch and start build activities from intents and run them up to resumed. idle advances
 * Robolectric's paused main looper by simulated time, which is what lets posted and delayed work
 * run. received reads the shared ShadowLog, so its results add up over a test.
 */
package com.taltarex.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part: starts the app as Android does, and reads what the game received through
 * the stand-in native library.
 */
public class Game {
    /** Starts the launcher activity and lets its splash end; returns the game screen it opened. */
    public static ActivityController<UnityPlayerActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher).get();
        // One simulated second lets the splash's delayed start run; LaunchTest checks the same
        // timing.
        idle(1000);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so the intent must be explicit.
        // setup then runs create, start, postCreate and resume.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages the game received for "Class.Method", oldest first. */
    public static List<String> received(String target) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.type == Log.INFO && item.msg.startsWith(target + "(")) {
                // Strips the target and its parentheses: for the target
                // QuickSDKPluginCallback.OnInit, the line
                // QuickSDKPluginCallback.OnInit({"result":0}) yields {"result":0}.
                messages.add(item.msg.substring(target.length() + 1, item.msg.length() - 1));
            }
        }
        return messages;
    }
}
