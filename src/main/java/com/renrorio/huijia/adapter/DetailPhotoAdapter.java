/*
 * A page adds the image view at its own index to the pager and removes it when the page is
 * destroyed. The caller's list is neither copied nor changed.
 */
package com.renrorio.huijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager over the dish photos of a detail view, one ready-made image view per page.
 */
public class DetailPhotoAdapter extends PagerAdapter {

    private List<ImageView> mViews;

    public DetailPhotoAdapter(List<ImageView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again when the page comes back.
        container.removeView((View) object);
    }
}
