/*
 * Sets up the shared image loader and a set of reusable display option profiles for showing
 * images. init must run first: it configures the loader's caches, thread pool and queue order,
 * then fills every static options field, so these fields and mImageLoader stay null until it
 * returns. lowMemory and terminate then act on that same loader, so calling either before init
 * fails on the null loader.
 */
package com.renrorio.huijia.handler;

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
import com.renrorio.huijia.R;

public class ImageHandler {
	
	/**
	 * Default placeholder profile: one drawable for empty URI, failure and loading, a 400 ms
	 * fade-in, and the view cleared before each load.
	 */
	public static DisplayImageOptions mOptions;
	public static DisplayImageOptions mImageOptions;
	public static DisplayImageOptions mRoundOptions;
	public static DisplayImageOptions mLoadingOptions;
	/**
	 * Same placeholders as mOptions but with no fade-in displayer, so cached images appear at
	 * once.
	 */
	public static DisplayImageOptions noFlashOptions;
	public static DisplayImageOptions mWhiteOptions;
	public static DisplayImageOptions mOrangeOptions;
	/**
	 * Has no placeholder drawables, so the view shows nothing until the bitmap arrives.
	 */
	public static DisplayImageOptions mSplashOptions;
	/**
	 * Holds the loader singleton once init runs; lowMemory and terminate dereference it directly.
	 */
	public static ImageLoader mImageLoader;
	
	/**
	 * Path handed to StorageUtils.getOwnCacheDirectory, which resolves it to the directory backing
	 * the unlimited disk cache.
	 */
	public static final String APP_CACHE_DIR = "HuiJiaChiFan/cache";	
	
	
	
	private ImageHandler() {
		// Forbidden being instantiated.
	}
	
	public static void init(Context context){
		mImageLoader = ImageLoader.getInstance();
		// Used only when a display call passes no options; unlike every named profile below, it
		// keeps bitmaps out of memory.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)	//不缓存内存中
			.cacheOnDisk(true)		//缓存在磁盘
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		// Decoded images kept in memory are capped at 480x800, and at most two load threads run at
		// once.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.defaultDisplayImageOptions(defaultOptions)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new WeakMemoryCache())	//缓存类型
			.memoryCacheSize(1024 * 1024)	//设置内存缓存大小
			.memoryCacheSizePercentage(12)
			.memoryCacheExtraOptions(480, 800) //设置缓存图片的最大值
			.threadPoolSize(2)
			.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, APP_CACHE_DIR)))
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();		
		// The loader must be initialised before any of the option profiles below are used in
		// display calls.
		mImageLoader.init(config);
		mOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.hj_img_no_data)
			.showImageOnFail(R.drawable.hj_img_no_data)
			.showImageOnLoading(R.drawable.hj_img_no_data)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(400))
			.resetViewBeforeLoading(true)
			.build();
		
		mImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.hj_main_loading_img_black)
			.showImageOnFail(R.drawable.hj_main_loading_img_black)
			.showImageOnLoading(R.drawable.hj_main_loading_img_black)
			.resetViewBeforeLoading(true)
			.build();
		
		mRoundOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.hj_round_image)
			.showImageOnFail(R.drawable.hj_round_image)
			.showImageOnLoading(R.drawable.hj_round_image)
			.resetViewBeforeLoading(true)
			.build();
		
		// Unlike the other placeholder profiles, this one does not reset the view, so an earlier
		// image stays visible while the new one loads.
		mLoadingOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.hj_main_loading_img)
			.showImageOnFail(R.drawable.hj_main_loading_img)
			.showImageOnLoading(R.drawable.hj_main_loading_img)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		noFlashOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.hj_img_no_data)
			.showImageOnFail(R.drawable.hj_img_no_data)
			.showImageOnLoading(R.drawable.hj_img_no_data)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.build();
		mWhiteOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.hj_white)
			.showImageOnFail(R.drawable.hj_white)
			.showImageOnLoading(R.drawable.hj_white)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.build();
		
		mOrangeOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.hj_orange)
			.showImageOnFail(R.drawable.hj_orange)
			.showImageOnLoading(R.drawable.hj_orange)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.build();
		
		//用于启动引导页的加载
		mSplashOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.build();
	}
	
	/**
	 * Empties the disk cache as well as memory, so every image must be fetched again afterwards.
	 */
	public static void lowMemory(){
		mImageLoader.clearMemoryCache();
		mImageLoader.clearDiskCache();
	}
	
	public static void terminate(){
		lowMemory();
		
		// Called after the caches are cleared, because destroy shuts the loader down.
		mImageLoader.destroy();
	}

}
