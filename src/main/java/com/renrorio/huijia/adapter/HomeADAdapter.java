package com.renrorio.huijia.adapter;

import android.widget.ImageView;

import com.renrorio.huijia.model.HomeAdDataDetail;

import java.util.List;

/**
 * Endless home banner pager (older home page). The caller has already loaded each banner's
 * picture and click action into its image view, so only the views are paged.
 */
public class HomeADAdapter extends HomeVPAdapter {

    public HomeADAdapter(List<HomeAdDataDetail> adList, List<ImageView> ivList) {
        super(ivList);
    }
}
