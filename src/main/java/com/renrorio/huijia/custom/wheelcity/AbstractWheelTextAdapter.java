package com.renrorio.huijia.custom.wheelcity;

import android.content.Context;

/**
 * The older wheel text adapter; it is view.wheelcity.AbstractWheelTextAdapter, serving this
 * package's WheelViewAdapter.
 */
public abstract class AbstractWheelTextAdapter extends com.renrorio.huijia.view.wheelcity.AbstractWheelTextAdapter
        implements WheelViewAdapter {

    protected AbstractWheelTextAdapter(Context context) {
        super(context);
    }
}
