/*
 * Blurs a bitmap off the main thread: addTask queues work on one shared single-thread executor, so
 * tasks run one at a time in order, and the result reaches the caller's Handler as a
 * BitmapDrawable in msg.obj. blur shrinks the image by SCALE, then runs three
 * horizontal-plus-vertical box-blur passes over its ARGB pixels, which together approximate a
 * Gaussian. The small bitmap is returned as is, so drawing it full size softens it further.
 */
package com.renrorio.huijia.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.renrorio.huijia.MainApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片高斯模糊(用缩小后的图做三次均值模糊近似)，在后台线程计算，结果以Drawable放在msg.obj发给handler
 */
public class BitmapBlurUtil {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BitmapBlurUtil() {
    }

    /**
     * 原图不会被修改或回收，调用方收到结果后自行处理原图
     */
    public static void addTask(final Bitmap bitmap, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap blurred = blur(bitmap);
                Message msg = handler.obtainMessage();
                msg.obj = new BitmapDrawable(MainApplication.getContext().getResources(), blurred);
                handler.sendMessage(msg);
            }
        });
    }

    private static Bitmap blur(Bitmap source) {
        // Integer division, floored at 1: a 1080x1920 source becomes 135x240.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, w, h, true);
            boxBlur(pixels, w, h, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * One box-blur pass along the rows (horizontal) or the columns, each channel averaged over
     * 2*RADIUS+1 pixels, edges clamped.
     */
    private static void boxBlur(int[] pixels, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first so the averages read the values from before this pass,
                // not ones already written in it.
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    // Clamping repeats the edge pixel: for i=0, the offsets -4 to -1 all read
                    // line[0], so it counts 5 of the 9.
                    int c = line[Math.min(length - 1, Math.max(0, i + k))];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = 2 * RADIUS + 1;
                // Integer division truncates, e.g. a red sum of 1000 over 9 gives 111.
                pixels[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
