/*
 * Binds HotCommentActivity's title, list, progress bar and empty-layout fields, and sends taps on
 * the back button to onBackClick. unbind nulls only those four fields; the click listener stays on
 * the view.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

public class HotCommentActivity$$ViewBinder<T extends HotCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    // The back button has no field, but findRequiredView still stops binding if iv_back is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // ButterKnife's DebouncingOnClickListener drops a tap that comes before the previous one's
    // frame ends, so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
