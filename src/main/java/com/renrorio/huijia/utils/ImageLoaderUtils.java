package com.renrorio.huijia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.renrorio.huijia.R;

/**
 * The image loader and display presets of the current screens. The loader, the configuration and
 * the older presets come from StewardImageLoader; this class adds the presets of the newer lists.
 * init must run once (at application start) before any field here is read.
 */
public class ImageLoaderUtils extends StewardImageLoader {

    public static ImageLoaderConfiguration mImageLoaderConfiguration = null;
    public static DisplayImageOptions mBigImageOptions = null;
    public static DisplayImageOptions mDishImageGradientOptions = null;
    public static DisplayImageOptions mImageOptions53 = null;
    public static DisplayImageOptions mKitchenStatusOptions = null;

    private ImageLoaderUtils() {
    }

    public static void init(Context mContext) {
        StewardImageLoader.init(mContext);
        // The loader keeps the configuration it was first given, so screens that pass this one to
        // init again keep using the same loader.
        mImageLoaderConfiguration = noZipimageLoaderConfiguration;

        // Full-screen pictures on a dark page: the dark placeholder, no memory cache for the large
        // bitmaps.
        mBigImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_main_loading_img_black)
                .showImageOnFail(R.drawable.hj_main_loading_img_black)
                .showImageOnLoading(R.drawable.hj_main_loading_img_black)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        // Dish covers drawn under a gradient layer: ARGB keeps the edge of the picture smooth.
        mDishImageGradientOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_img_no_data)
                .showImageOnFail(R.drawable.hj_img_no_data)
                .showImageOnLoading(R.drawable.hj_img_no_data)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(400))
                .resetViewBeforeLoading(true)
                .build();

        // 5:3 header pictures; the loaded bitmap is handed on (e.g. to be blurred), so it is not
        // reset or faded.
        mImageOptions53 = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_img_no_data)
                .showImageOnFail(R.drawable.hj_img_no_data)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Small business-status badges over a cover: nothing is shown until the badge arrives.
        mKitchenStatusOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();
    }
}
