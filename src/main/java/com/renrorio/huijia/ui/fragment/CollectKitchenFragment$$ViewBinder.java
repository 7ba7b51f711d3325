/*
 * Fills the fragment's four view fields from its layout and clears them again. bind looks up each
 * id in the source, fails with the quoted field name if that view is missing, and casts it to the
 * field's type. unbind nulls the same four fields.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

public class CollectKitchenFragment$$ViewBinder<T extends com.renrorio.huijia.ui.fragment.CollectKitchenFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.<ListView>castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
    target.rlRefresh = finder.<RefreshLayout>castView(view, R.id.rl_refresh, "field 'rlRefresh'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.<ProgressBar>castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.<EmptyLayout>castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Afterwards rlRefresh is
   * null, which the fragment's login event handler tests for.
   */
  @Override public void unbind(T target) {
    target.lvContent = null;
    target.rlRefresh = null;
    target.pbLoading = null;
    target.emptyLayout = null;
  }
}
