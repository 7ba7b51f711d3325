package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner pager of the old home page: one ImageView per ad, page n shows ad n % size, and
 * the rotation moves on by one page at a time. With no ads it has no pages.
 */
public class HomeADAdapter extends HomeVPAdapter {

    public HomeADAdapter(List<?> ads, List<? extends ImageView> imageViews) {
        super(ads.isEmpty() ? null : new ArrayList<View>(imageViews));
    }
}
