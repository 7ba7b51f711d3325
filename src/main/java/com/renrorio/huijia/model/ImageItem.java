package com.renrorio.huijia.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture picked for a complaint: its file path, a small preview bitmap and the upload progress
 * (0 to 100).
 */
public class ImageItem {
    /**
     * The preview is decoded to at most about this many pixels on its longer side.
     */
    private static final int PREVIEW_SIZE = 200;

    private String imagePath;
    private Bitmap bitmap;
    private int progress;

    /**
     * Decodes the preview on first use; null when the file cannot be decoded.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= PREVIEW_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        this.bitmap = null;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
