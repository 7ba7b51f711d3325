/*
 * Binds and unbinds the fields of DetailMenuDishView. bind looks up seven views by resource id in
 * the source, casts each to its field's declared type and stores it in the target, and unbind sets
 * the same seven fields to null. DetailMenuDishView binds a single inflated row per getView call,
 * so one bind fills all of its fields.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;

public class DetailMenuDishView$$ViewBinder<T extends DetailMenuDishView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name labels that
    // failure; castView then checks the type.
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    target.tvDishMoneyPoint = finder.castView(view, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    view = finder.findRequiredView(source, R.id.ll_dish_money_layout, "field 'llDishMoneyLayout'");
    target.llDishMoneyLayout = finder.castView(view, R.id.ll_dish_money_layout, "field 'llDishMoneyLayout'");
    view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
    target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
  }

  /**
   * Nulls each field set in bind so the target stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.tvDishMoney = null;
    target.tvDishMoneyPoint = null;
    target.llDishMoneyLayout = null;
    target.ivTomorrow = null;
    target.cvChoice = null;
    target.tvStock = null;
    target.tvEatnum = null;
  }
}
