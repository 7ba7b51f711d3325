package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-to-zoom page under the names the dish detail screen uses; see
 * PullToZoomView.PullToZoomScrollView for the behaviour and the XML contract.
 */
public class PullToZoomScrollView extends com.renrorio.huijia.view.PullToZoomView.PullToZoomScrollView {

    public PullToZoomScrollView(Context context) {
        super(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout getHeadView() {
        return getHeaderView();
    }

    public void setEnableZoom(boolean enableZoom) {
        setZoomEnabled(enableZoom);
    }

    /**
     * The page the screen's dot indicator shows; the header's pager is kept on it.
     */
    public void setPageCount(int page) {
        if (getZoomView().getCurrentItem() != page) {
            getZoomView().setCurrentItem(page, false);
        }
    }
}
