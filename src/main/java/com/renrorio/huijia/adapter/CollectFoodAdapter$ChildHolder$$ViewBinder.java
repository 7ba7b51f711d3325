/*
 * Wires the six dish-row views of the collected-dish list into a CollectFoodAdapter.ChildHolder
 * and clears them again. bind looks up each id in the source view and casts it to the type of the
 * matching holder field. unbind nulls those same fields so the holder stops referencing the row.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import com.renrorio.huijia.R;

public class CollectFoodAdapter$ChildHolder$$ViewBinder<T extends CollectFoodAdapter.ChildHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted field
    // description names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_food_status, "field 'tvFoodStatus'");
    target.tvFoodStatus = finder.castView(view, R.id.tv_food_status, "field 'tvFoodStatus'");
    view = finder.findRequiredView(source, R.id.rl_food_status, "field 'rlFoodStatus'");
    target.rlFoodStatus = finder.castView(view, R.id.rl_food_status, "field 'rlFoodStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    // The divider field is declared as a plain View, so the found view is assigned without
    // castView.
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvFoodStatus = null;
    target.rlFoodStatus = null;
    target.tvName = null;
    target.tvMoney = null;
    target.line = null;
  }
}
