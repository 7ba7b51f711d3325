package com.renrorio.huijia.view;

import android.app.Activity;

import com.renrorio.huijia.view.HomeHeaderView.HeaderFilterViewViewHome;

/**
 * The filter bar header of the SmoothListView home list (HomeV2Fragment); it is the home header's
 * filter bar, whose OnFilterClickListener it shares.
 */
public class HeaderFilterViewView extends HeaderFilterViewViewHome {

    public HeaderFilterViewView(Activity context) {
        super(context);
    }
}
