/*
 * Binds the coupon row holder's fourteen fields to views in one inflated coupon item; here the
 * source is that row's view, not the activity. Each id is found with findRequiredView and cast to
 * the field's type with castView, and unbind clears the same fields. ButterKnife.bind(this, view)
 * in the holder constructor drives this binding. It must finish before the constructor sets fonts
 * and resizes rlCouponItem, so every field has to be set by then.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyCouponTicketActivity$CouponViewHolder$$ViewBinder<T extends com.renrorio.huijia.ui.activity.MyCouponTicketActivity.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    target.tvMoneyYuan = finder.castView(view, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_coupon_item, "field 'rlCouponItem'");
    target.rlCouponItem = finder.castView(view, R.id.rl_coupon_item, "field 'rlCouponItem'");
    // viewFrozen is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = finder.findRequiredView(source, R.id.ll_limit, "field 'llLimit'");
    target.llLimit = finder.castView(view, R.id.ll_limit, "field 'llLimit'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    // The beyond_* ids are looked up only inside this row's view tree, so many rows added to the
    // same list can reuse the ids without clashing.
    view = finder.findRequiredView(source, R.id.beyond_btn, "field 'mBeyondBtn'");
    target.mBeyondBtn = finder.castView(view, R.id.beyond_btn, "field 'mBeyondBtn'");
    view = finder.findRequiredView(source, R.id.beyond_text, "field 'mBeyondText'");
    target.mBeyondText = finder.castView(view, R.id.beyond_text, "field 'mBeyondText'");
    view = finder.findRequiredView(source, R.id.beyond_layout, "field 'mBeyondLayout'");
    target.mBeyondLayout = finder.castView(view, R.id.beyond_layout, "field 'mBeyondLayout'");
    view = finder.findRequiredView(source, R.id.beyond_bg, "field 'mBeyondBg'");
    target.mBeyondBg = finder.castView(view, R.id.beyond_bg, "field 'mBeyondBg'");
  }

  /**
   * Clears the fields bound above, one line per field, in binding order.
   */
  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.tvMoneyYuan = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.rlCouponItem = null;
    target.viewFrozen = null;
    target.llLimit = null;
    target.tvLimit = null;
    target.mBeyondBtn = null;
    target.mBeyondText = null;
    target.mBeyondLayout = null;
    target.mBeyondBg = null;
  }
}
