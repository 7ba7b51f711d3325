/*
 * Binds the order-status screen's views into the package-private fields of an OrderStatusFragment
 * and clears those fields again on unbind. bind looks up each view by resource id in the given
 * source and casts it to the field's type. unbind sets the same fields back to null.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OrderStatusFragment$$ViewBinder<T extends OrderStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with an exception naming the quoted field if the id is absent
    // from source, so every id listed here must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
    target.rlRefresh = finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket'");
    target.ivRedPacket = finder.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'");
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    // No cast is needed because bottomDivider is declared as a plain View.
    target.bottomDivider = view;
    view = finder.findRequiredView(source, R.id.tv_left_next, "field 'tvLeftNext'");
    target.tvLeftNext = finder.castView(view, R.id.tv_left_next, "field 'tvLeftNext'");
    view = finder.findRequiredView(source, R.id.tv_right_next, "field 'tvRightNext'");
    target.tvRightNext = finder.castView(view, R.id.tv_right_next, "field 'tvRightNext'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapview'");
    target.mMapview = finder.castView(view, R.id.mapview, "field 'mMapview'");
  }

  @Override
  public void unbind(T target) {
    target.lvOrder = null;
    target.rlRefresh = null;
    target.emptyLayout = null;
    target.pbLoading = null;
    target.ivRedPacket = null;
    target.bottomDivider = null;
    target.tvLeftNext = null;
    target.tvRightNext = null;
    target.rlBottom = null;
    target.mMapview = null;
  }
}
