/*
 * One constant key, so the sender and the receiver of a bean extra use the same string.
 */
package com.dtk.lib_base;

/**
 * Intent extra names shared between pages.
 */
public class ExtraKeys {
    public static final String EXTRA_BEAN = "extra_bean";
}
