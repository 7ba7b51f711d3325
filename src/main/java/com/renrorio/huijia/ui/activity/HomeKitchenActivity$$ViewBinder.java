/*
 * Fills the ten view fields of HomeKitchenActivity from its layout and clears them again. These
 * are the back button, title text, recycler list, refresh container, the no-network and no-data
 * panels with their texts, the loading bar and the title bar. bind resolves each id through the
 * Finder on the given source and casts it to the field's declared type. unbind nulls the same ten
 * fields so the activity stops holding the views.
 */
package com.renrorio.huijia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.RefreshLayout;

public class HomeKitchenActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.HomeKitchenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id missing from the layout or a view of another type fails the
   * bind. The field description passed alongside names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
    target.rlRefresh = (RefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = (LinearLayout) finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = (TextView) finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tv_no_food, "field 'tvNoFood'");
    target.tvNoFood = (TextView) finder.castView(view, R.id.tv_no_food, "field 'tvNoFood'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  /**
   * Mirrors bind field for field; any field added there must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.rlRefresh = null;
    target.llNoNet = null;
    target.tvNoNet = null;
    target.llNoData = null;
    target.tvNoFood = null;
    target.pbLoading = null;
    target.rlTitle = null;
  }
}
