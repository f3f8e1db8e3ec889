/*
 * Static helpers that work together: appendJump fills a Properties with the jump fields, buildKey
 * names where a jump came from, and report writes the line.
 */
package com.selrira.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;
import java.util.TreeMap;

/**
 * Reports tracked events. The stat server is not part of this program: report writes each event
 * as one log line (tag "StatReporter") instead.
 */
public class StatReporter {
    public static final String TAG = "StatReporter";

    /**
     * Logs the four event values in the order given, then the properties sorted by key, e.g.
     * "click|label|page|normal {jump_type=2, jump_value=...}".
     */
    public static void report(Context context, String first, String second, String third, String fourth, Properties properties) {
        // Copying into a TreeMap sorts the keys, so the line comes out the same on every run; keys
        // of mixed types would throw ClassCastException while sorting.
        Log.i(TAG, first + "|" + second + "|" + third + "|" + fourth + " "
                + (null == properties ? "{}" : new TreeMap<>(properties).toString()));
    }

    /**
     * Adds the jump's type and value to the properties and returns them.
     */
    public static Properties appendJump(Properties properties, JumpBean jumpBean) {
        // Changes and returns the caller's own object, so a null properties or a null jumpBean
        // throws NullPointerException.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        properties.put("jump_value", null == jumpBean.getJump_value() ? "" : jumpBean.getJump_value());
        return properties;
    }

    /**
     * The key naming where a jump came from: "page_label", with the time in milliseconds appended
     * when withTime is true.
     */
    public static String buildKey(boolean withTime, String page, String label) {
        // buildKey(false, "p", "l") gives "p_l"; with the time appended, the key differs per
        // millisecond.
        return page + "_" + label + (withTime ? "_" + System.currentTimeMillis() : "");
    }
}
