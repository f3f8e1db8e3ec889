/*
 * Singleton that turns a bitmap and a caption into one share action on a platform chosen by code,
 * with results reported to the given listener.
 */
package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Hands images to the share SDK. Platforms: 1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments.
 */
public class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The bitmap is wrapped as an image for the activity and the title is sent as its text; share
     * is called at the end of the chain, once everything else is set.
     */
    public void shareImage(Activity activity, int platform, Bitmap bitmap, String title, UMShareListener listener) {
        new ShareAction(activity)
                .setPlatform(toShareMedia(platform))
                .withMedia(new UMImage(activity, bitmap))
                .withText(title)
                .setCallback(listener)
                .share();
    }

    private SHARE_MEDIA toShareMedia(int platform) {
        switch (platform) {
            case 2:
                return SHARE_MEDIA.QZONE;
            case 3:
                return SHARE_MEDIA.WEIXIN;
            case 4:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            // Any code other than 2, 3 or 4, including 0, 1 or a negative number, falls back to
            // QQ.
            default:
                return SHARE_MEDIA.QQ;
        }
    }
}
