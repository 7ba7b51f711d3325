// Stand-in for Umeng social com.umeng.socialize.ShareAction. No platform app is here, so share()
// does not happen: the callback gets onError on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {}

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    /**
     * This stub drops the media and text, whereas the real ShareAction keeps them as the content
     * that share() sends.
     */
    public ShareAction withMedia(UMWeb web) { return this; }
    public ShareAction withMedia(UMImage image) { return this; }
    public ShareAction withText(String text) { return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void share() {
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { l.onError(p, new IllegalStateException(p + " is not installed")); }
        });
    }
}
