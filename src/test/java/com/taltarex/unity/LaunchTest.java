/*
 * Checks the start-up path. The launcher intent opens SplashActivity, which shows white, then
 * after one second starts UnityPlayerActivity and finishes. The game screen goes full screen,
 * holds a UnityPlayer as its first content view, reports a successful QuickSDK init, and shows a
 * splash dialog for two seconds.
 */
package com.taltarex.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherSplashOpensTheGameScreenAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UnityApplication);
        Activity splash = Game.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertTrue(splash instanceof SplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white, the background of the splash's first content view.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Until the looper is idled, the delayed start has not run.
        assertFalse(splash.isFinishing());

        Game.idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenStartsBuglyQuickSdkPlayerAndSplashDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The value goes into the package's meta-data before launch, so it is there when the game
        // screen starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("BUGLY_APPID", "test-app-id");
        // A do-nothing handler is installed first, so if the default handler differs after launch,
        // something replaced it. The finally block puts the earlier handler back for other tests.
        Thread.UncaughtExceptionHandler ours = (t, e) -> { };
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(ours);
        try {
            UnityPlayerActivity activity = Game.launch().get();
            assertNotSame("Bugly installs its crash handler", ours, Thread.getDefaultUncaughtExceptionHandler());

            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof UnityPlayer);
            // Idling for zero time runs the tasks already posted, such as the init report.
            Game.idle(0);
            // Init took the meta-data values less their meta_ prefix, and succeeded.
            assertEquals("[{\"result\":0}]", Game.received("QuickSDKPluginCallback.OnInit").toString());

            Dialog splash = ShadowDialog.getLatestDialog();
            assertTrue(splash.isShowing());
            // Idling 1900 ms and then 100 ms brackets the dialog's life: it is still shown just
            // before 2000 ms and gone at 2000.
            Game.idle(1900);
            assertTrue(splash.isShowing());
            Game.idle(100);
            assertFalse(splash.isShowing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
