/*
 * Tests YLActivity through UnityPlayerActivity: events reaching the game, launch info from VIEW
 * intents, the keyboard listener, resource lookup, activity results and the 360 dp scale. Every
 * test starts from a launched game screen. The screen is torn down afterwards unless the test
 * already destroyed it.
 */
package com.taltarex.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.taltarex.unity.plugin.AndroidPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YLActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() throws Exception {
        controller = Game.launch();
        activity = controller.get();
    }

    @After
    public void close() {
        // A test that destroyed the activity itself is skipped here, so no controller is destroyed
        // twice.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void backgroundForegroundAndTermination() throws InterruptedException {
        controller.pause().stop();
        assertEquals(1, Game.received("AndroidPluginCallback.OnEnterBackground").size());
        // The time away is read from the wall clock.
        Thread.sleep(1100);
        controller.restart();
        // controller.restart already ran onRestart once and reported 1 after the 1.1 s sleep. This
        // direct second call reports 0, as hardly any time has passed since.
        activity.onRestart();
        assertEquals("[1, 0]", Game.received("AndroidPluginCallback.OnEnterForeground").toString());
        controller.start().resume();

        controller.pause().stop().destroy();
        assertEquals(1, Game.received("AndroidPluginCallback.OnTerminate").size());
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.equals("quit")));
    }

    @Test
    public void keyUpReachesThePlayerAndTheGame() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // The single key-up goes both to the native callback with its key code and to the
        // UnityPlayer as an injected event.
        assertEquals("[" + KeyEvent.KEYCODE_A + "]", Game.received("AndroidPluginCallback.OnKeyUp").toString());
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.startsWith("injectEvent KeyEvent { action=ACTION_UP")));
    }

    @Test
    public void launchInfoComesFromViewIntents() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open/room?id=7"), activity, UnityPlayerActivity.class);
        // The launched screen is torn down first and the fields are replaced, so the After method
        // closes the linked screen instead.
        close();
        ActivityController<UnityPlayerActivity> linked = controller = Game.start(link);
        activity = linked.get();
        // The URI's parts plus args built from the query string; the slash in the path is escaped
        // in the JSON text.
        assertEquals("{\"scheme\":\"game\",\"host\":\"open\",\"path\":\"\\/room\",\"query\":\"id=7\",\"args\":{\"id\":\"7\"}}",
                linked.get().GetLaunchInfo());

        linked.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://shop")));
        // A URI without a query gets no args key. A later intent without data, such as MAIN,
        // leaves the last launch info in place.
        assertEquals("{\"scheme\":\"game\",\"host\":\"shop\",\"path\":\"\"}", linked.get().GetLaunchInfo());
        linked.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("{\"scheme\":\"game\",\"host\":\"shop\",\"path\":\"\"}", linked.get().GetLaunchInfo());
    }

    @Test
    public void permissionResultsReachTheGame() {
        activity.onRequestPermissionsResult(1, new String[] {"CAMERA", "MIC"},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // An empty result array sends nothing, so only the first request is received.
        activity.onRequestPermissionsResult(2, new String[] {"CAMERA"}, new int[0]);
        assertEquals("[{\"CAMERA\":true,\"MIC\":false}]", Game.received("AndroidPluginCallback.OnRequestPermission").toString());
    }

    @Test
    public void keyboardListenerIsToldOncePerChange() {
        List<Boolean> changes = new ArrayList<>();
        activity.SetKeyboardListener(changes::add);
        Game.idle(500);
        ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());
        int height = activity.getWindow().getDecorView().getHeight();
        // Halving the display height takes the place of a keyboard covering that space. The
        // repeated layout pass with no change must not report again, and restoring the height
        // reports false.
        display.setHeight(height / 2);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(height);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("[true, false]", changes.toString());
    }

    @Test
    public void identifiersOfThePackage() {
        assertEquals(0x7f020015, YLActivity.GetIdentifier("unity_static_splash", "drawable"));
        // An unknown name gives 0 rather than throwing.
        assertEquals(0, YLActivity.GetIdentifier("no_such_image", "drawable"));
    }

    @Test
    public void activityResultIsKeptForTheGame() {
        Intent request = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        // -1 is RESULT_OK; the result is also handed to QuickSDK, which logs the request and
        // result codes.
        assertEquals("{\"requestCode\":7,\"resultCode\":-1,\"data\":\"content:\\/\\/photos\\/1\"}", AndroidPlugin.GetActivityResult());
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(item -> item.msg.equals("onActivityResult 7 -1")));
    }

    @Test
    public void batteryReachesTheGameOnlyWhileResumed() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200));
        Game.idle(0);
        controller.pause();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Game.idle(0);
        // After pause the receiver is gone, so the 80 broadcast is not seen yet.
        assertEquals("[25]", Game.received("AndroidPluginCallback.OnBatteryChanged").toString());
        controller.resume();
        // Resuming registers again, and the sticky broadcast delivers 80 at once.
        Game.idle(0);
        assertEquals("[25, 80]", Game.received("AndroidPluginCallback.OnBatteryChanged").toString());
    }

    @Test
    public void shortSideMeasures360dp() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The expected density is recomputed, and checking that it isn't 1 makes sure the scale
        // really changed the metrics.
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / 360f;
        assertNotEquals(1f, density, 0.001f);
        assertEquals(density, metrics.density, 0.0001f);
        assertEquals((int) (density * 160), metrics.densityDpi);
    }
}
