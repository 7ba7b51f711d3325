// Stand-in for Umeng social com.umeng.socialize.media.UMImage: an image to share (nothing is shared here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {}
    public UMImage(Context context, Bitmap bitmap) {}
    public void setThumb(UMImage thumb) {}
}
