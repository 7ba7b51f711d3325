package com.renrorio.huijia.view;

import android.app.Activity;

import com.renrorio.huijia.view.HomeHeaderView.HeaderOperationViewViewHome;

/**
 * The operation grid header of the SmoothListView home list (HomeV2Fragment); it is the home
 * header's operation grid.
 */
public class HeaderOperationViewView extends HeaderOperationViewViewHome {

    public HeaderOperationViewView(Activity context) {
        super(context);
    }
}
