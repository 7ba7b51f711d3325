/*
 * Connects the nine views of an order row to the fields of MyOrderAdapter.ViewHolder. bind looks
 * up each view by its id in the source and casts it to the field's type, and unbind clears those
 * same fields so the holder drops its view references.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so a renamed or removed id shows up at bind time rather than as a null later on.
    view = finder.findRequiredView(source, R.id.civ_kitchen_image, "field 'civKitchenImage'");
    // castView turns the found view into the field's declared type, here CircularImageView; the
    // same look-up-then-cast pair repeats for every field below.
    target.civKitchenImage = finder.castView(view, R.id.civ_kitchen_image, "field 'civKitchenImage'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_tip, "field 'tvOrderDetailTip'");
    target.tvOrderDetailTip = finder.castView(view, R.id.tv_order_detail_tip, "field 'tvOrderDetailTip'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    target.rlKitchenInfo = finder.castView(view, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'tvStatusDesc'");
    target.tvStatusDesc = finder.castView(view, R.id.tv_status_desc, "field 'tvStatusDesc'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.civKitchenImage = null;
    target.tvKitchenName = null;
    target.tvTime = null;
    target.tvOrderDetailTip = null;
    target.ivArrow = null;
    target.rlKitchenInfo = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.tvNext = null;
  }
}
