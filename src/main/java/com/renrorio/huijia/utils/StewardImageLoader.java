/*
 * Sets up the shared Universal Image Loader instance once and exposes it through static fields,
 * together with a set of ready-made display presets. init must run before any field is read,
 * because until then every field is null. The presets differ mainly in the placeholder drawable
 * shown for empty URIs, failures and loading, in whether the view is reset and faded in, in memory
 * caching and in bitmap format. Callers pick one preset per image view. lowMemory and terminate
 * act on the loader that init sets.
 */
package com.renrorio.huijia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;

public class StewardImageLoader {
    /**
     * This is null until init runs. lowMemory and terminate throw NullPointerException if they are
     * called before then.
     */
    public static ImageLoader mImageLoader = null;
    public static DisplayImageOptions mOptions = null;
    public static DisplayImageOptions mLoadingOptions = null;
    public static DisplayImageOptions mImageOptions = null;
    public static DisplayImageOptions noFlashOptions = null;
    public static DisplayImageOptions mRoundOptions = null;
    public static DisplayImageOptions mWhiteOptions = null;
    public static DisplayImageOptions mWhiteNoZipOptions = null;
    public static DisplayImageOptions mSplashOptions = null;
    public static DisplayImageOptions mLongSplashOptions = null;
    public static DisplayImageOptions mOrangeOptions = null;

    public static DisplayImageOptions mCookHeaderBigOptions = null;
    public static DisplayImageOptions mCookHeaderSmallOptions = null;
    public static DisplayImageOptions mUserBigOptions = null;
    public static DisplayImageOptions mUserSmallOptions = null;
    
    /**
     * Built by init but not applied there. Its defaults stretch images to exactly the target size
     * and skip the memory cache.
     */
    public static ImageLoaderConfiguration noZipimageLoaderConfiguration;

    /**
     * Every member is static, so an instance carries no state.
     */
    protected StewardImageLoader(){

    }
    public static void init(Context mContext){
        // getInstance returns the process-wide singleton, so every caller shares one loader and
        // one set of caches.
        mImageLoader = ImageLoader.getInstance();
        // Create global configuration and initialize ImageLoader with this config
        DisplayImageOptions defaultDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)   
                .cacheOnDisk(true)      
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        
        // The defaults cache in memory and on disk, downsample by powers of two and decode as
        // RGB_565, which uses 2 bytes per pixel instead of 4. Only one size per URI is kept in
        // memory, and decoded images for memory are capped at 480x800. Two threads load in LIFO
        // order, so the most recently requested images, such as rows just scrolled into view, come
        // first. The disk cache is unbounded, lives in the app cache directory and names files by
        // the MD5 of the URI.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(defaultDisplayOptions)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(1048576)
                .memoryCacheSizePercentage(12)
                .memoryCacheExtraOptions(480, 800) 
                .threadPoolSize(2)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(mContext, MainApplication.APP_CACHE_DIR))) 
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The loader must be initialised before any image is displayed. The presets built below do
        // not depend on it.
        mImageLoader.init(imageLoaderConfiguration);
        // General preset: the no-data drawable covers all three states, and images fade in over
        // 400 ms. The view is reset before loading, so a recycled view does not keep showing its
        // previous image.
        mOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)  
        .cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.hj_img_no_data).showImageOnFail(R.drawable.hj_img_no_data)
        .showImageOnLoading(R.drawable.hj_img_no_data).bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(400))
                .resetViewBeforeLoading(true).build();
        // White for empty or failed URIs, with no loading placeholder. The fade is longer, at 800
        // ms.
        mLongSplashOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_white).showImageOnFail(R.drawable.hj_white)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(800))
                .resetViewBeforeLoading(true).build();
        // Black loading placeholder for all states, with no fade.
        mImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.hj_main_loading_img_black)
                .showImageOnFail(R.drawable.hj_main_loading_img_black)
                .showImageOnLoading(R.drawable.hj_main_loading_img_black)
                .resetViewBeforeLoading(true).build();

        // Round placeholder drawable for all three states.
        mRoundOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.hj_round_image)
                .showImageOnFail(R.drawable.hj_round_image)
                .showImageOnLoading(R.drawable.hj_round_image)
                .resetViewBeforeLoading(true).build();

        // No resetViewBeforeLoading, so a reused view keeps its old bitmap until the new one
        // arrives.
        mLoadingOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_main_loading_img)
                .showImageOnFail(R.drawable.hj_main_loading_img)
                .showImageOnLoading(R.drawable.hj_main_loading_img)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The same as mOptions but without the fade, so the image appears at once.
        noFlashOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)  
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_img_no_data)
                .showImageOnFail(R.drawable.hj_img_no_data)
                .showImageOnLoading(R.drawable.hj_img_no_data)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        // White placeholder for all states, RGB_565, with no fade.
        mWhiteOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.hj_white).showImageOnFail(R.drawable.hj_white)
        .showImageOnLoading(R.drawable.hj_white)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .resetViewBeforeLoading(true)
        .build();

        // Orange placeholder for all states, otherwise the same as the white preset.
        mOrangeOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.hj_orange).showImageOnFail(R.drawable.hj_orange)
                .showImageOnLoading(R.drawable.hj_orange)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        // Like mWhiteOptions but with no bitmapConfig, so images keep the library's full-colour
        // default instead of RGB_565.
        mWhiteNoZipOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.hj_white).showImageOnFail(R.drawable.hj_white)
        .showImageOnLoading(R.drawable.hj_white)
        .resetViewBeforeLoading(true)
        .build();

        // Kept on disk only, not in the memory cache, so a large splash image does not take
        // memory-cache space after it is shown.
        mSplashOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false)  
        .cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.hj_img_no_data).showImageOnFail(R.drawable.hj_img_no_data)
        .showImageOnLoading(R.drawable.hj_img_no_data)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .resetViewBeforeLoading(true)
        .build();
        // EXACTLY_STRETCHED scales to the exact target size and may upscale small images.
        DisplayImageOptions noZipImageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false)  
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .build();
        
        // Identical to the configuration above except for its default display options.
        noZipimageLoaderConfiguration = new ImageLoaderConfiguration.Builder(mContext)
        .defaultDisplayImageOptions(noZipImageOptions)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCache(new WeakMemoryCache())
        .memoryCacheSize(1048576)
        .memoryCacheSizePercentage(12)
        .memoryCacheExtraOptions(480, 800) 
        .threadPoolSize(2)
        .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(mContext, MainApplication.APP_CACHE_DIR))) 
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();

        // Large cook-avatar placeholder for all three states. The next three presets follow the
        // same pattern with other avatar drawables.
        mCookHeaderBigOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.ic_cook_header_big)
                .showImageOnFail(R.drawable.ic_cook_header_big)
                .showImageOnLoading(R.drawable.ic_cook_header_big)
                .resetViewBeforeLoading(true)
                .build();

        mCookHeaderSmallOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.ic_cook_header_small)
                .showImageOnFail(R.drawable.ic_cook_header_small)
                .showImageOnLoading(R.drawable.ic_cook_header_small)
                .resetViewBeforeLoading(true)
                .build();

        mUserBigOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.ic_user_header_big)
                .showImageOnFail(R.drawable.ic_user_header_big)
                .showImageOnLoading(R.drawable.ic_user_header_big)
                .resetViewBeforeLoading(true)
                .build();

        mUserSmallOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.ic_user_header_small)
                .showImageOnFail(R.drawable.ic_user_header_small)
                .showImageOnLoading(R.drawable.ic_user_header_small)
                .resetViewBeforeLoading(true)
                .build();

    }
    /**
     * Clears both the memory cache and the disk cache, so the next display of any image downloads
     * it again.
     */
    public static void lowMemory(){
        mImageLoader.clearMemoryCache();
        mImageLoader.clearDiskCache();
    }
    /**
     * Caches are cleared before destroy. After this, init must run again before the loader is
     * used.
     */
    public static void terminate(){
        lowMemory();
        mImageLoader.destroy();
    }
}
