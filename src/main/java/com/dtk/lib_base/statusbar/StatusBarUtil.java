/*
 * Helper for pages whose title bar extends under the status bar.
 */
package com.dtk.lib_base.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lets the page draw under a translucent status bar and pads the title bar by the status bar
     * height, so its content stays below the bar. Does nothing when fit is false.
     */
    public static void fitTitleBar(Activity activity, View titleBar, boolean fit) {
        if (!fit || null == titleBar) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Looks up the platform's status_bar_height dimension by name; if it is absent, resId is 0
        // and no padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        // Adds to the existing top padding rather than replacing it, so calling this twice on the
        // same view pads it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
