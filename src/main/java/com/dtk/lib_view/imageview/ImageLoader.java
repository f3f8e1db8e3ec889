/*
 * Creates a short-lived loader for each context; on load it sets the view's rounded outline first,
 * then hands the URL to Glide.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views through Glide: ImageLoader.with(context).load(url, view, radius).
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * radius above zero clips the view to corners of that many pixels.
     */
    public void load(String url, ImageView view, final float radius) {
        // Clipping is switched on only for a positive radius; with 0 the outline is still set but
        // does not clip.
        view.setClipToOutline(radius > 0);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View v, Outline outline) {
                // Uses the view's size at the moment the outline is built, so the rounded rect
                // covers the whole view; for example, radius 8 on a 100×100 view gives 8-pixel
                // corners.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        Glide.with(context).load(url).into(view);
    }
}
