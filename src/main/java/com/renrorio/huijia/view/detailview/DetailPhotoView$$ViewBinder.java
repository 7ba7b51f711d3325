/*
 * Copies the two views a DetailPhotoView needs out of an inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.renrorio.huijia.view.detailview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailPhotoView$$ViewBinder<T extends DetailPhotoView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as required and cast to the field's type, so a layout lacking either id
     * fails here rather than later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.llContainer = null;
    }
}
