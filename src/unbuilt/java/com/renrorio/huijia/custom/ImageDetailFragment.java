/*
 * A fragment that shows one image from a URL in a zoomable view, with a spinner while it loads.
 * newInstance puts the URL into the arguments and onCreate reads it back. onCreateView inflates
 * the layout, attaches PhotoViewAttacher to the ImageView with an ImageTapListener, and keeps the
 * spinner. onActivityCreated then configures the shared ImageLoader and starts the load with an
 * ImageLoadingCallback. loading and photoAttacher are package-private so those callbacks can reach
 * them, and they must be set before loading starts.
 */
package com.renrorio.huijia.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrorio.huijia.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @Description:显示图片 采用PhotoView
 */
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private DisplayImageOptions displayOptions;
    ProgressBar loading;

    PhotoViewAttacher photoAttacher;

    /**
     * The URL goes into the arguments Bundle, not a field, because the framework keeps arguments
     * when it re-creates the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageUrl stays null, and the load later gets no URL.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.ui_vp_image_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher is bound before any image arrives; ImageLoadingCallback calls update once
        // the bitmap is set so zoom uses the new image's size.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new ImageTapListener(this));
        loading = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 显示图片的配置
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.hj_main_loading_img_black)
                .showImageOnFail(R.drawable.hj_main_loading_img_black)
                .showStubImage(R.drawable.hj_main_loading_img_black)
                .build();
        ImageLoader imageLoader = ImageLoader.getInstance();// 得到ImageLoader实例
        // Caps the memory cache at 2 * 1024 * 1024 = 2097152 bytes in an LRU, with decoded images
        // limited to 240x320. Disc copies are written as JPEG at quality 50.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext())
                .memoryCacheExtraOptions(240, 320) // default = device screen dimensions
                .discCacheExtraOptions(240, 320, Bitmap.CompressFormat.JPEG, 50, null)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();

        // init runs on the process-wide ImageLoader every time this fragment's activity is
        // created.
        imageLoader.init(configuration);

        imageLoader.displayImage(imageUrl, imageView, displayOptions, new ImageLoadingCallback(this));
    }
}
