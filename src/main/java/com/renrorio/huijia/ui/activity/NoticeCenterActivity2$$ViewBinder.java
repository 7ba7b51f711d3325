/*
 * Binds NoticeCenterActivity2's four view fields and its back-button handler to views looked up by
 * id in the source, then nulls those fields again on unbind. Each lookup is required, so bind
 * fails with a message naming the field when an id is missing from the layout.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class NoticeCenterActivity2$$ViewBinder<T extends NoticeCenterActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so
    // quick repeated taps on the back view call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listener that bind set on the back view is left
    // on that view.
    target.mTitle = null;
    target.mListView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
