/*
 * Connects the comment fragment's layout views to its fields through ButterKnife, and clears them
 * again. bind must run against an inflated root before any field is used, and unbind runs once
 * that view hierarchy is gone.
 */
package com.renrorio.huijia.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;

/**
 * T is bounded by the comment fragment so the assignments below can reach its package-visible
 * fields directly.
 */
public class KitchenDetailCommentFragment$$ViewBinder<T extends com.renrorio.huijia.ui.fragment.KitchenDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each required id in source and casts the view to the field's type. If an id is
   * missing from the layout, findRequiredView fails with the quoted field name. viewLine needs no
   * cast because its field is a plain View.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.ll_comment_title, "field 'llCommentTitle'");
    target.llCommentTitle = finder.castView(view, R.id.ll_comment_title, "field 'llCommentTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.nsv_status, "field 'nsvStatus'");
    target.nsvStatus = finder.castView(view, R.id.nsv_status, "field 'nsvStatus'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no references into a destroyed view hierarchy.
   */
  @Override
  public void unbind(final T target) {
    target.viewLine = null;
    target.tvCommentTitle = null;
    target.llCommentTitle = null;
    target.rvContent = null;
    target.pbLoading = null;
    target.nsvStatus = null;
    target.emptyLayout = null;
  }
}
