package com.renrorio.huijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Pager of the kitchen (or guide) pictures, one image view per page. When the picture URLs are
 * given, each page loads its URL (same index) when it is shown; without them the views already
 * hold their pictures.
 */
public class KitchenDetailPicAdapter extends PagerAdapter {

    private List<ImageView> mImages;
    private String[] mUrls;

    public KitchenDetailPicAdapter(List<ImageView> images) {
        mImages = images;
    }

    public KitchenDetailPicAdapter(List<ImageView> images, String[] urls) {
        mImages = images;
        mUrls = urls;
    }

    public KitchenDetailPicAdapter(String[] urls, List<ImageView> images) {
        this(images, urls);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = mImages.get(position);
        if (mUrls != null) {
            ImageLoaderUtils.mImageLoader.displayImage(mUrls[position], iv, ImageLoaderUtils.noFlashOptions);
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
