/*
 * Looks up each view the city selection screen needs by its layout id and stores it, cast to the
 * field's type, in the matching field of the target activity, and unbind clears those fields
 * again. Binding must run after the layout is set, since every lookup here is required.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CityChosenActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.CityChosenActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field description in its message, when the id is
        // missing from the source, so a layout that lacks any of these ten views stops binding at
        // that lookup.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
        target.rlRefresh = finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
        view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
        target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
        view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
        target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    }

    @Override public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views, so the activity
        // must not reach its views through these fields after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.lvContent = null;
        target.rlRefresh = null;
        target.llNoNet = null;
        target.tvNoNet = null;
        target.llNoData = null;
        target.tvNoData = null;
        target.pbLoading = null;
    }
}
