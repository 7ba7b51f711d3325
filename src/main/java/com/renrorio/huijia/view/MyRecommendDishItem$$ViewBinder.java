/*
 * Fills the ButterKnife-annotated view fields of a MyRecommendDishItem from its inflated layout
 * and clears them again. bind looks up each id in source with findRequiredView, which fails with
 * an error naming the field when the id is absent. castView then converts the found view to the
 * field's declared type. unbind sets every bound field back to null so the item no longer holds
 * the views.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyRecommendDishItem$$ViewBinder<T extends com.renrorio.huijia.view.MyRecommendDishItem>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dish_image, "field 'ivDishImage'");
    target.ivDishImage = finder.castView(view, R.id.iv_dish_image, "field 'ivDishImage'");
    view = finder.findRequiredView(source, R.id.tv_stars_num, "field 'tvStarsNum'");
    target.tvStarsNum = finder.castView(view, R.id.tv_stars_num, "field 'tvStarsNum'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_dish_yuan, "field 'tvDishYuan'");
    target.tvDishYuan = finder.castView(view, R.id.tv_dish_yuan, "field 'tvDishYuan'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'tvEatNum'");
    target.tvEatNum = finder.castView(view, R.id.tv_eat_num, "field 'tvEatNum'");
    view = finder.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // viewSpace is declared as a plain View, so the found view is assigned without a cast.
    target.viewSpace = view;
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind sets; a field added to bind needs a matching line
    // here.
    target.ivDishImage = null;
    target.tvStarsNum = null;
    target.tvDishName = null;
    target.tvDishYuan = null;
    target.tvDishMoney = null;
    target.tvKitchenName = null;
    target.tvEatNum = null;
    target.viewSpace = null;
    target.tvPreMoney = null;
  }
}
