/* Stand-in for the Unity engine's player view (the engine is not rebuilt): it logs each call, and
 * UnitySendMessage logs what the game would receive, under the tag Unity. */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Unity calls the named GameObject's method; here nothing receives it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }

    public void start() { Log.d(TAG, "start"); }
    public void resume() { Log.d(TAG, "resume"); }
    public void pause() { Log.d(TAG, "pause"); }
    public void stop() { Log.d(TAG, "stop"); }
    public void quit() { Log.d(TAG, "quit"); }
    public void configurationChanged(Configuration newConfig) { Log.d(TAG, "configurationChanged " + newConfig); }
    public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged " + hasFocus); }

    /**
     * Always true, unlike Unity, which hands it to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }
}
