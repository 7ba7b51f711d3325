package com.renrorio.huijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless pager over a kitchen's dish pictures in the old home list: page n shows view
 * n % size (the caller lights its dot the same way).
 */
public class HomeVPAdapter extends PagerAdapter {

    private final List<View> views;

    public HomeVPAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null || views.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same few views come back for other positions, so they are removed only when reused.
    }
}
