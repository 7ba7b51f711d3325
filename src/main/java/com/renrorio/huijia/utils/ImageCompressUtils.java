/*
 * Shrinks a picture in two steps: a bounds-only decode picks a power-of-two sample size, then a
 * second decode loads the reduced bitmap, which is written as JPEG into the cache directory.
 */
package com.renrorio.huijia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：先按480x800采样缩小，再以JPEG质量80写到缓存目录
 */
public class ImageCompressUtils {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;
    private static final int QUALITY = 80;

    private ImageCompressUtils() {
    }

    /**
     * 返回压缩后的文件(缓存目录下，文件名取原文件名)；原图读不出或写入失败时为null
     */
    public static File getSmallBitmap(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled in and no pixels are
        // loaded, so reading a large photo costs little memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        // Must be reset before the second decode, otherwise it would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // The name depends only on the source file name, so compressing another file with the same
        // name overwrites the earlier result.
        File file = new File(context.getCacheDir(), "small_" + new File(filePath).getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is chosen, on success and on failure alike, so the
            // bitmap is never used after this method.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 宽高都不小于要求尺寸的最大的2的幂，例如 1920x1080 压到 480x800 时为 2
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Short and long sides are compared to 480 and 800 whatever the orientation, e.g.
        // 4000x3000 gives 3000/4 = 750 and 4000/4 = 1000, both still large enough, but 3000/8 =
        // 375 is below 480, so the sample size is 4.
        int width = Math.min(options.outWidth, options.outHeight);
        int height = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
