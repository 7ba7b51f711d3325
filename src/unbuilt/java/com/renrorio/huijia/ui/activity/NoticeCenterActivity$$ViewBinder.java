/*
 * Wires the notice screen's five view fields to their views in the source layout and routes the
 * back button's click to onBack, then clears those fields on unbind. Each view is looked up by id
 * through the finder, which fails when a required view is absent, and is then cast to the field's
 * type. The quoted text names the field or method for that failure's message.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class NoticeCenterActivity$$ViewBinder<T extends NoticeCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listener set on the back button stays on that
   * view.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mLoading = null;
  }
}
