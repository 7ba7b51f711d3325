/*
 * Binds the ten views of one dish row onto a HomeKitchenAdapter.ChildHolder and clears them again.
 * bind looks up each id in the source through the finder, which stops with a message quoting the
 * field name if the id is absent, then casts the view to the field's declared type. unbind nulls
 * the same fields.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * ButterKnife.bind(this, view) in ChildHolder's constructor finds this binder by the $$ViewBinder
 * suffix on the holder's class name, and the type parameter lets it fill any ChildHolder subtype.
 */
public class HomeKitchenAdapter$ChildHolder$$ViewBinder<T extends HomeKitchenAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    target.tvMoneyYuan = finder.castView(view, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    // viewLine is declared as a plain View, so it is stored without a cast; the adapter only
    // changes its visibility.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Every field set in bind is reset here, so the holder keeps no reference to the row's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvKitchenName = null;
    target.tvDistance = null;
    target.tvMoneyYuan = null;
    target.tvMoney = null;
    target.tvEatnum = null;
    target.viewLine = null;
  }
}
