/*
 * Number parsing that never throws.
 */
package com.dtk.lib_base.utinity;

public class NumberUtil {

    /**
     * Parses a decimal such as "5.00"; null, empty or bad input gives 0.
     */
    public static double parseDouble(String value) {
        try {
            // trim accepts " 5.00 "; a null value throws a NullPointerException here, which the
            // catch turns into 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
