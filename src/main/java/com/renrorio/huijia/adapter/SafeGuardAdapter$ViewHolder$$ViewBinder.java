/*
 * Binds each of the ten view fields of a SafeGuardAdapter.ViewHolder to the view with the matching
 * resource id inside the given source, and clears them again on unbind. Views are looked up with
 * findRequiredView, so an absent id fails with the quoted field name in the message. Fields typed
 * as plain View are assigned as found, while the others go through castView.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * 厨安认证 ViewHolder视图绑定
 * PROJECT huijia
 */

public class SafeGuardAdapter$ViewHolder$$ViewBinder<T extends SafeGuardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what appears in the error when the id cannot be found in
        // source, so it must name the holder field it fills.
        view = finder.findRequiredView(source, R.id.date_time, "field 'mDateTime'");
        target.mDateTime = finder.castView(view, R.id.date_time, "field 'mDateTime'");
        view = finder.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
        // mViewLineTop is declared as a plain View, so no castView step is needed; the same holds
        // for mViewLineBottom and mLine.
        target.mViewLineTop = view;
        view = finder.findRequiredView(source, R.id.iv_status_img, "field 'mIvStatusImg'");
        target.mIvStatusImg = finder.castView(view, R.id.iv_status_img, "field 'mIvStatusImg'");
        view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
        target.mViewLineBottom = view;
        view = finder.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'");
        target.mLineLayout = finder.castView(view, R.id.line_layout, "field 'mLineLayout'");
        view = finder.findRequiredView(source, R.id.kitchen_img_layout, "field 'mKitchenImgLayout'");
        target.mKitchenImgLayout = finder.castView(view, R.id.kitchen_img_layout, "field 'mKitchenImgLayout'");
        view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
        target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.star_img, "field 'mStarImg'");
        target.mStarImg = finder.castView(view, R.id.star_img, "field 'mStarImg'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same ten fields that bind set, so the holder no longer keeps references to the
        // item's views.
        target.mDateTime = null;
        target.mViewLineTop = null;
        target.mIvStatusImg = null;
        target.mViewLineBottom = null;
        target.mLineLayout = null;
        target.mKitchenImgLayout = null;
        target.mLike = null;
        target.mLlContainer = null;
        target.mLine = null;
        target.mStarImg = null;
    }
}
