/*
 * Binds the ticket row holder's thirteen fields to views in one inflated ticket item. It follows
 * the coupon row's pattern but has no beyond_text, money or description fields. In their place it
 * adds tvGoKitchen, tvValue, llGoKitchen and rlTicket. Every lookup is required, so the ticket
 * item layout must contain each listed id with a matching view type. unbind nulls the same
 * thirteen fields.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyCouponTicketActivity$TicketViewHolder$$ViewBinder<T extends com.renrorio.huijia.ui.activity.MyCouponTicketActivity.TicketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    target.tvGoKitchen = finder.castView(view, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    // viewFrozen is a plain View field, so no cast is applied.
    view = finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = finder.findRequiredView(source, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    target.llGoKitchen = finder.castView(view, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    // rlTicket has to be bound here, because the holder constructor reads its layout params right
    // after binding to set the row height.
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = finder.findRequiredView(source, R.id.ll_limit, "field 'llLimit'");
    target.llLimit = finder.castView(view, R.id.ll_limit, "field 'llLimit'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.beyond_btn, "field 'mBeyondBtn'");
    target.mBeyondBtn = finder.castView(view, R.id.beyond_btn, "field 'mBeyondBtn'");
    view = finder.findRequiredView(source, R.id.beyond_layout, "field 'mBeyondLayout'");
    target.mBeyondLayout = finder.castView(view, R.id.beyond_layout, "field 'mBeyondLayout'");
    view = finder.findRequiredView(source, R.id.beyond_bg, "field 'mBeyondBg'");
    target.mBeyondBg = finder.castView(view, R.id.beyond_bg, "field 'mBeyondBg'");
  }

  /**
   * Nulls the thirteen fields in the order they were bound.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.tvGoKitchen = null;
    target.tvValue = null;
    target.viewFrozen = null;
    target.llGoKitchen = null;
    target.rlTicket = null;
    target.llLimit = null;
    target.tvLimit = null;
    target.mBeyondBtn = null;
    target.mBeyondLayout = null;
    target.mBeyondBg = null;
  }
}
