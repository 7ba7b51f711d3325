package com.renrorio.huijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

/**
 * Endless pager over a fixed set of views: with more than one view the count is unbounded and
 * page p shows view p % size, so the callers' auto-advance (current item + 1) never runs out.
 * A view is moved from its old page when it is needed again, which is why callers with only two
 * pictures add them twice (three neighbouring pages must be three different views).
 */
public class HomeVPAdapter extends PagerAdapter {

    protected List<? extends View> mViews;

    public HomeVPAdapter(List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size() > 1 ? Integer.MAX_VALUE : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position % mViews.size());
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Left attached: the same view may already be showing again on a newer page, and
        // instantiateItem detaches it before reuse.
    }
}
