/*
 * Attaches the detail screen's title, list, progress bar and empty layout from the inflated views
 * to the activity's fields, and sends taps on the back icon to onBackClick; unbind clears the four
 * view fields again.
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

public class HotDishesDetailsActivity$$ViewBinder<T extends HotDishesDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source, and its message names the
    // field, so a layout that lacks any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a burst of taps runs the back action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
