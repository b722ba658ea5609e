/*
 * Shows the drawable named unity_static_splash in a full-screen dialog over the activity, and
 * dismisses it after a delay through a static Handler.
 */
package com.taltarex.unity.plugin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltarex.unity.YLActivity;

public class Splash {
    @SuppressLint("HandlerLeak")
    private static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Hide();
        }
    };
    private static Dialog dialog;
    /**
     * Set on the first Show and never cleared, so later calls to Show return at once, even after
     * Hide.
     */
    private static boolean showed;

    public static void Show(long minShowTime) {
        if (showed) {
            return;
        }
        showed = true;

        if (null != dialog) {
            dialog.show();
            // For example, a minShowTime of 300 hides the dialog after 1000 ms, while 2500 hides
            // it after 2500 ms.
            handler.sendEmptyMessageDelayed(0, Math.max(minShowTime, 1000));
            return;
        }

        Context context = YLActivity.GetInstance();
        // getIdentifier returns 0 when the package has no drawable with this name.
        int id = context.getResources().getIdentifier("unity_static_splash", "drawable", context.getPackageName());
        ImageView image = new ImageView(context);
        image.setImageResource(id);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        // The splash stays up for at least one second before it is hidden
        handler.sendEmptyMessageDelayed(0, Math.max(minShowTime, 1000));
    }

    /**
     * A repeat call finds dialog null and does nothing. This covers the delayed message firing
     * after Hide was already called directly.
     */
    public static void Hide() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
