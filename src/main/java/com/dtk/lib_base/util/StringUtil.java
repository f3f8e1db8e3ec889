/*
 * Null-safe emptiness check; a string made only of spaces counts as not empty.
 */
package com.dtk.lib_base.util;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return null == value || value.length() == 0;
    }
}
