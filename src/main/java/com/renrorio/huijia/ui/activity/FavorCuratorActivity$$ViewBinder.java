/*
 * Connects FavorCuratorActivity's annotated view fields to views in its inflated layout for Butter
 * Knife. bind looks up each id as a required view, casts it to the field's type and assigns it.
 * unbind sets the same nine fields back to null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FilterView;
import com.renrorio.huijia.view.RefreshLayout;

public class FavorCuratorActivity$$ViewBinder<T extends FavorCuratorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks a view up by id and then assigns it. The description string names the
   * target field in the error Butter Knife raises when the id is not in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView turns the found view into the declared field type, so a layout view of another
    // class fails here rather than later in the activity.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.filter_view, "field 'filterView'");
    target.filterView = finder.castView(view, R.id.filter_view, "field 'filterView'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears each bound field so the target no longer holds views from a layout that has been torn
   * down.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.filterView = null;
    target.tvNoNet = null;
    target.pbLoading = null;
    target.tvLoading = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
