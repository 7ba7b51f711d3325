package com.renrorio.huijia.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

// Injected by ButterKnife. Do not edit!
public class HomeV2Fragment$$ViewBinder<T extends HomeV2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'smoothListView'");
    target.smoothListView = finder.castView(view, R.id.listView, "field 'smoothListView'");
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.view_web_page_bg, "field 'viewWebPageBg'");
    target.viewWebPageBg = view;
    view = finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'");
    target.flWeb = finder.castView(view, R.id.fl_web, "field 'flWeb'");
    view = finder.findRequiredView(source, R.id.view_location_bg, "field 'viewLocationBg'");
    target.viewLocationBg = view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.fl_location, "field 'flLocation'");
    target.flLocation = finder.castView(view, R.id.fl_location, "field 'flLocation'");
    view = finder.findRequiredView(source, R.id.view_search_bg, "field 'viewSearchBg'");
    target.viewSearchBg = view;
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.tv_not_online_city_tip, "field 'tvNotOnlineCityTip'");
    target.tvNotOnlineCityTip = finder.castView(view, R.id.tv_not_online_city_tip, "field 'tvNotOnlineCityTip'");
    view = finder.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity'");
    target.tvChangeCity = finder.castView(view, R.id.tv_change_city, "field 'tvChangeCity'");
    view = finder.findRequiredView(source, R.id.ll_not_online_city, "field 'llNotOnlineCity'");
    target.llNotOnlineCity = finder.castView(view, R.id.ll_not_online_city, "field 'llNotOnlineCity'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.iv_web_page, "field 'ivWebPage'");
    target.ivWebPage = finder.castView(view, R.id.iv_web_page, "field 'ivWebPage'");
    view = finder.findRequiredView(source, R.id.iv_goto_top, "field 'ivGotoTop'");
    target.ivGotoTop = finder.castView(view, R.id.iv_goto_top, "field 'ivGotoTop'");
  }

  @Override public void unbind(T target) {
    target.smoothListView = null;
    target.fvTopFilter = null;
    target.rlBar = null;
    target.viewWebPageBg = null;
    target.flWeb = null;
    target.viewLocationBg = null;
    target.tvLocation = null;
    target.flLocation = null;
    target.viewSearchBg = null;
    target.flSearch = null;
    target.tvNotOnlineCityTip = null;
    target.tvChangeCity = null;
    target.llNotOnlineCity = null;
    target.tvNoNet = null;
    target.pbLoading = null;
    target.tvLoading = null;
    target.ivWebPage = null;
    target.ivGotoTop = null;
  }
}
