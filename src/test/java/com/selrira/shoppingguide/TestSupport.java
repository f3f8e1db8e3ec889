package com.selrira.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Runs the main looper, clock included, until condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
