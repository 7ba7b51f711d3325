/*
 * Wires the seven kitchen-header views of the collected-dish list into a
 * CollectFoodAdapter.ViewHolder and clears them in unbind. Each lookup uses the header's id and
 * casts the result to the field's declared type. A missing id makes findRequiredView fail, and the
 * quoted text names the field in that failure.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import com.renrorio.huijia.R;

public class CollectFoodAdapter$ViewHolder$$ViewBinder<T extends CollectFoodAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_out_range_tip, "field 'tvOutRangeTip'");
    target.tvOutRangeTip = finder.castView(view, R.id.tv_out_range_tip, "field 'tvOutRangeTip'");
    view = finder.findRequiredView(source, R.id.ll_out_range, "field 'llOutRange'");
    target.llOutRange = finder.castView(view, R.id.ll_out_range, "field 'llOutRange'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_kitchen_info, "field 'llKitchenInfo'");
    target.llKitchenInfo = finder.castView(view, R.id.ll_kitchen_info, "field 'llKitchenInfo'");
    view = finder.findRequiredView(source, R.id.view_head_divider, "field 'viewHeadDivider'");
    // viewHeadDivider is declared as View, so the found view is stored directly with no castView
    // step.
    target.viewHeadDivider = view;
  }

  /**
   * Nulls exactly the fields that bind set, so a holder kept after unbind holds no views from a
   * discarded layout.
   */
  @Override public void unbind(T target) {
    target.tvOutRangeTip = null;
    target.llOutRange = null;
    target.tvKitchenName = null;
    target.tvDistance = null;
    target.tvStatus = null;
    target.llKitchenInfo = null;
    target.viewHeadDivider = null;
  }
}
