/*
 * One static factory for rounded backgrounds; each call returns a new drawable that the caller
 * owns.
 */
package com.selrira.shoppingguide.util;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableUtil {

    /**
     * A rounded rectangle of radius pixels: one colour fills it, more run left to right.
     */
    public static GradientDrawable createDrawable(float radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Only a single colour uses setColor; an empty array also takes the gradient branch, and a
        // null array throws at length.
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        }
        return drawable;
    }
}
