/*
 * Fills the ten view fields of OutDateCouponAdapter.ViewHolder from a row's children and clears
 * them again; ButterKnife.bind in that holder's constructor resolves to this class by its name.
 * bind looks up each id in source through the Finder, which fails with the quoted field
 * description if a view is absent. It then casts the view to the field's type. unbind sets the
 * same ten fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OutDateCouponAdapter$ViewHolder$$ViewBinder<T extends OutDateCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference, reused for each lookup before the cast and assignment.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    target.tvMoneyYuan = (TextView) finder.castView(view, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // viewFrozen is declared as a plain View, so it is assigned without castView.
    view = (View) finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = (View) finder.findRequiredView(source, R.id.rl_coupon_item, "field 'rlCouponItem'");
    target.rlCouponItem = (RelativeLayout) finder.castView(view, R.id.rl_coupon_item, "field 'rlCouponItem'");
    view = (View) finder.findRequiredView(source, R.id.ll_limit, "field 'llLimit'");
    target.llLimit = (LinearLayout) finder.castView(view, R.id.ll_limit, "field 'llLimit'");
    view = (View) finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = (TextView) finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
  }

  /**
   * Drops every reference that bind set, so a holder that outlives its row no longer keeps those
   * views.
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
    target.llLimit = null;
    target.tvLimit = null;
  }
}
