/*
 * Connects each view field of a HomeFragment to its view in the inflated layout, and later drops
 * those references. bind looks up each id through the Finder in the given source, casts the view
 * to the field's declared type and stores it on the target. unbind sets the same seventeen fields
 * back to null, so the fragment no longer holds the old view tree. The fragment reaches this class
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FilterView;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

/**
 * Generic in T, so one binder serves HomeFragment and any subclass, because it only touches fields
 * declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with an
     * error that names the field from its description string, instead of leaving a null field for
     * later code to hit. The single view variable is reused for each lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
        target.rlBar = (RelativeLayout) finder.castView(view, R.id.rl_bar, "field 'rlBar'");
        // The id and the field name differ here: R.id.listView fills smoothListView. Likewise,
        // history_btn below fills mHistoryBtn.
        view = finder.findRequiredView(source, R.id.listView, "field 'smoothListView'");
        target.smoothListView = (SmoothListView) finder.castView(view, R.id.listView, "field 'smoothListView'");
        view = finder.findRequiredView(source, R.id.filterView, "field 'filterView'");
        target.filterView = (FilterView) finder.castView(view, R.id.filterView, "field 'filterView'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
        target.llLoading = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'llLoading'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.iv_goto_top, "field 'ivGotoTop'");
        target.ivGotoTop = (ImageView) finder.castView(view, R.id.iv_goto_top, "field 'ivGotoTop'");
        view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
        target.ivGift = (ImageView) finder.castView(view, R.id.iv_gift, "field 'ivGift'");
        view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = (ImageView) finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
        view = finder.findRequiredView(source, R.id.iv_filter_search, "field 'ivFilterSearch'");
        target.ivFilterSearch = (ImageView) finder.castView(view, R.id.iv_filter_search, "field 'ivFilterSearch'");
        view = finder.findRequiredView(source, R.id.tv_filter_search, "field 'tvFilterSearch'");
        target.tvFilterSearch = (TextView) finder.castView(view, R.id.tv_filter_search, "field 'tvFilterSearch'");
        view = finder.findRequiredView(source, R.id.rl_filter_search, "field 'rlFilterSearch'");
        target.rlFilterSearch = (RelativeLayout) finder.castView(view, R.id.rl_filter_search, "field 'rlFilterSearch'");
        view = finder.findRequiredView(source, R.id.iv_navi_shadow, "field 'ivNaviShadow'");
        target.ivNaviShadow = (ImageView) finder.castView(view, R.id.iv_navi_shadow, "field 'ivNaviShadow'");
        view = finder.findRequiredView(source, R.id.history_btn, "field 'mHistoryBtn'");
        target.mHistoryBtn = (ImageView) finder.castView(view, R.id.history_btn, "field 'mHistoryBtn'");
    }

    /**
     * Clears exactly the fields that bind set, so afterwards every bound field is null.
     * HomeFragment binds again when it reuses its cached root view.
     */
    @Override
    public void unbind(T target) {
        target.tvLocation = null;
        target.ivSearch = null;
        target.rlBar = null;
        target.smoothListView = null;
        target.filterView = null;
        target.pbLoading = null;
        target.tvLoading = null;
        target.llLoading = null;
        target.emptyLayout = null;
        target.ivGotoTop = null;
        target.ivGift = null;
        target.ivFilter = null;
        target.ivFilterSearch = null;
        target.tvFilterSearch = null;
        target.rlFilterSearch = null;
        target.ivNaviShadow = null;
        target.mHistoryBtn = null;
    }
}
