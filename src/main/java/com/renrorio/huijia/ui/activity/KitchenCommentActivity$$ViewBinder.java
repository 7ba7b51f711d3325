/*
 * Binds the eight @Bind fields of KitchenCommentActivity to views in the activity layout and
 * clears them again. bind looks up each id with findRequiredView, casts it to the field's type and
 * stores it on the target. ButterKnife.bind(this) calls it after setContentView, so every id must
 * exist in that layout. unbind sets the same fields back to null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.RefreshLayout;

public class KitchenCommentActivity$$ViewBinder<T extends KitchenCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The text names the field in the error that findRequiredView raises when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
  }

  /**
   * After this runs, touching any of these fields on the target throws a NullPointerException
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.lvComment = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.pbLoading = null;
    target.tvNoNet = null;
  }
}
