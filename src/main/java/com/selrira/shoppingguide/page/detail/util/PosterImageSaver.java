/*
 * Saves poster bitmaps to the shared pictures folder and reports the outcome with a toast.
 */
package com.selrira.shoppingguide.page.detail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.selrira.shoppingguide.widget.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

public class PosterImageSaver {

    /**
     * Writes bitmap as a JPEG named fileName into the pictures folder, tells the media scanner and
     * toasts where it went, or that saving failed.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try {
            // The result of mkdirs is ignored; it returns false when the folder already exists,
            // and a real failure surfaces when the stream opens and lands in the catch.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // quality is the JPEG quality from 0 to 100; the stream closes before the scan, so
                // the scanner sees the finished file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // Without the scan, the new picture would not appear in gallery apps until the next
            // media scan.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            ToastUtil.show("图片已保存至 " + file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtil.show("图片保存失败");
        }
    }
}
