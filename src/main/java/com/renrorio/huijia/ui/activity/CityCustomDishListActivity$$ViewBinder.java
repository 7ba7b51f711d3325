/*
 * Finds the dish list screen's title, list, progress bar, empty layout and release button by id
 * and assigns each, cast to its field's type, into the target activity. It also wires the back
 * icon to call onBackClick. Every lookup is required, so a missing id stops binding.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class CityCustomDishListActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.CityCustomDishListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease'");
        target.mBtnRelease = finder.castView(view, R.id.btn_release, "field 'mBtnRelease'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back triggers
        // onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onBackClick();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared; the click listener set on the back icon stays attached to
        // that view.
        target.mTitle = null;
        target.mListView = null;
        target.mLoading = null;
        target.mEmptyLayout = null;
        target.mBtnRelease = null;
    }
}
