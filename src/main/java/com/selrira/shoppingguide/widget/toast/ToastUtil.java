/*
 * Callers need no Context because the GuideApplication instance is used; calls must run on a
 * thread with a Looper.
 */
package com.selrira.shoppingguide.widget.toast;

import android.widget.Toast;

import com.selrira.shoppingguide.GuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(GuideApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
