/*
 * Binds the fourteen child views of a dish item layout into the matching public fields of a
 * KitchenDishHolder, and clears them again. bind looks up each id under the source view and casts
 * it to the field's declared type. unbind sets every field back to null, so both methods act on
 * the same set of fields.
 */
package com.renrorio.huijia.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenDishHolder$$ViewBinder<T extends KitchenDishHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view given to ButterKnife.bind, and the finder searches beneath it. The
   * quoted string names the field in the error raised when an id is absent, so a layout missing
   * any one of these ids fails the whole bind instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    // castView converts to the type of the assigned field, so changing a field's type in
    // KitchenDishHolder without matching the widget in the layout makes this step fail at bind
    // time.
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    view = finder.findRequiredView(source, R.id.tv_new_dish, "field 'tvNewDish'");
    target.tvNewDish = finder.castView(view, R.id.tv_new_dish, "field 'tvNewDish'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    target.tvSpecialDesc = finder.castView(view, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
  }

  /**
   * Nulls each field in the order bind filled them. A field added to bind needs a matching line
   * here, or it keeps its view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvDishName = null;
    target.tvDesc = null;
    target.tvDishMoney = null;
    target.cvChoice = null;
    target.tvStock = null;
    target.tvEatnum = null;
    target.tvNewDish = null;
    target.llTag = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.llDesc = null;
    target.tvSpecialDesc = null;
    target.tvPreMoney = null;
  }
}
