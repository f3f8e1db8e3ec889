/*
 * Static helpers shared by the Robolectric tests: picture makes solid-colour images to load,
 * waitFor polls until async work lands on the main looper, and centreColor reads what an ImageView
 * shows.
 */
package com.selrira.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Test pictures and waiting for work that Glide, Rx and delayed handlers do.
 */
public final class TestSupport {

    /** Writes a 60x60 PNG of one colour and returns its path. */
    public static String picture(File dir, String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) image.setRGB(x, y, rgb);
        }
        File file = new File(dir, name + ".png");
        // The returned absolute path is what the tests put into beans and JSON as picture
        // locations.
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Runs the main looper, clock included, until condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real sleep lets background threads work; idling the paused main looper for 50 ms
            // also runs messages posted with a delay.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The RGB colour in the middle of the view's drawable. */
    public static int centreColor(ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Sets the bounds of the view's own drawable, so they change for the view too.
        view.getDrawable().setBounds(0, 0, 10, 10);
        view.getDrawable().draw(new Canvas(bitmap));
        // Alpha is masked off so results compare with plain 0xRRGGBB values such as 0xFF0000.
        return bitmap.getPixel(5, 5) & 0xFFFFFF;
    }
}
