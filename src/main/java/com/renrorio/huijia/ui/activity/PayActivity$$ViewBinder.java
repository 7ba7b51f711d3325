/*
 * Connects a PayActivity's five view fields to views found by id in the given source, and clears
 * those fields again on unbind. bind must run before the activity touches the fields, and after
 * unbind they are null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class PayActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView fails with the quoted
    // field description when the id is absent, and castView converts the found view to the field's
    // declared type before it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'tvNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the activity no longer holds its views; any later
    // use of these fields would hit null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNeedPay = null;
    target.tvPayMoney = null;
    target.llContainer = null;
  }
}
