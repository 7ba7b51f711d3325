/*
 * Binds the coupon list row's ViewHolder fields to the row's child views and releases them again.
 * bind looks up each field's view by its resource ID in the given source, using the quoted field
 * name as the description if a view is missing. It then casts the view to the field's declared
 * type. unbind clears every field that bind set, so the holder no longer holds the row's views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SelectCouponAdapter$ViewHolder$$ViewBinder<T extends SelectCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup is followed by a cast to the field type, so a wrong widget type in
   * item_coupon fails here rather than later in the adapter. The assignment order matches the
   * order the holder's constructor relies on: all fields are set before it applies fonts and
   * sizes.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
    // viewFrozen is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = finder.findRequiredView(source, R.id.rl_coupon_item, "field 'rlCouponItem'");
    target.rlCouponItem = finder.castView(view, R.id.rl_coupon_item, "field 'rlCouponItem'");
    view = finder.findRequiredView(source, R.id.tv_beyond, "field 'tvBeyond'");
    target.tvBeyond = finder.castView(view, R.id.tv_beyond, "field 'tvBeyond'");
    view = finder.findRequiredView(source, R.id.ll_beyond, "field 'llBeyond'");
    target.llBeyond = finder.castView(view, R.id.ll_beyond, "field 'llBeyond'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.beyond_btn, "field 'mBeyondBtn'");
    target.mBeyondBtn = finder.castView(view, R.id.beyond_btn, "field 'mBeyondBtn'");
    view = finder.findRequiredView(source, R.id.beyond_layout, "field 'mBeyondLayout'");
    target.mBeyondLayout = finder.castView(view, R.id.beyond_layout, "field 'mBeyondLayout'");
    view = finder.findRequiredView(source, R.id.beyond_bg, "field 'mBeyondBg'");
    target.mBeyondBg = finder.castView(view, R.id.beyond_bg, "field 'mBeyondBg'");
  }

  /**
   * Nulls the same fourteen fields that bind assigned. A field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvMoneyYuan = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.viewFrozen = null;
    target.rlCouponItem = null;
    target.tvBeyond = null;
    target.llBeyond = null;
    target.ivChecked = null;
    target.mBeyondBtn = null;
    target.mBeyondLayout = null;
    target.mBeyondBg = null;
  }
}
