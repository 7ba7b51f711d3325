/*
 * Binds the activity's widget fields and click handlers to views in its layout, and clears those
 * fields again on unbind. bind must run after the layout is set, since each lookup requires the
 * view to exist.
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

public class UserBalanceRecordListActivity$$ViewBinder<T extends UserBalanceRecordListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found with findRequiredView, which throws an exception naming the field if the
    // id is absent. The view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");

    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (SmoothListView) finder.castView(view, R.id.listView, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mLoading'");

    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    view = finder.findRequiredView(source, R.id.invoice, "method 'onInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoice();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the click listeners stay set on their views.
    target.mTitle = null;
    target.mListView = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
