/*
 * Sends error text to the Android log at error level under one fixed tag.
 */
package com.dtk.lib_base.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
