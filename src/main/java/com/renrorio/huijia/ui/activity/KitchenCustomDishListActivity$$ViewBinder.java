/*
 * Attaches the kitchen list screen's title, list, progress bar, empty layout and release button to
 * the activity's fields. It wires taps on the release button to toCustomDishActivity and taps on
 * the back icon to onBackClick; unbind clears the five view fields.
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

public class KitchenCustomDishListActivity$$ViewBinder<T extends KitchenCustomDishListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    // The release button is both a field and a click target, so one lookup feeds both the cast and
    // the listener; the description names both uses, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'toCustomDishActivity'");
    target.mBtnRelease = finder.castView(view, R.id.btn_release, "field 'mBtnRelease'");
    // Taps in quick succession are merged, so a burst of taps on the release button runs
    // toCustomDishActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toCustomDishActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  /**
   * The listeners on the release button and the back icon stay in place; only the field references
   * are dropped.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
    target.mBtnRelease = null;
  }
}
