// Stand-in for the share SDK's share builder (not served by any registry). No platform app is
// reached here: share() logs what would be shared and reports start and success to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA     platform;
    private UMImage         image;
    private String          text;
    private UMShareListener callback;

    /**
     * The activity is dropped here. The SDK keeps it to open the platform app and get the result
     * back.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (null != callback) callback.onStart(platform);
        Log.i("ShareAction", "share " + platform + " image " + image.getBitmap().getWidth() + "x"
                + image.getBitmap().getHeight() + " text " + text);
        // Success is reported before share() returns. The SDK reports it only after the platform
        // app hands control back.
        if (null != callback) callback.onResult(platform);
    }
}
