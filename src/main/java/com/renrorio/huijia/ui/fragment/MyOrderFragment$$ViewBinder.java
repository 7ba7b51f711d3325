/*
 * Looks up the order list, refresh layout, empty-state layout and loading bar of the order screen
 * by id through the ButterKnife finder, casts each to its field type and stores it in the target
 * fragment. unbind nulls those four fields, so the fragment must bind again before touching them
 * after its view is destroyed.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what the finder reports when the required id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
    target.rlRefresh = finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override public void unbind(T target) {
    target.lvOrder = null;
    target.rlRefresh = null;
    target.emptyLayout = null;
    target.pbLoading = null;
  }
}
