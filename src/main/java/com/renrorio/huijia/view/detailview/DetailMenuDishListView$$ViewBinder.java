/*
 * Attaches each view field of DetailMenuDishListView to the view with the matching id in the given
 * source, and nulls every field on unbind.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class DetailMenuDishListView$$ViewBinder<T extends DetailMenuDishListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in declaration order and each one is required, so a source lacking any id fails
    // at that lookup with the quoted field name in the error. viewLine is stored without castView
    // because its field type is plain View; the other seven are cast to each field's declared
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_little_table_name, "field 'tvLittleTableName'");
    target.tvLittleTableName = finder.castView(view, R.id.tv_little_table_name, "field 'tvLittleTableName'");
    view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
    target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    target.tvDishMoneyPoint = finder.castView(view, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
  }

  /**
   * Nulling the fields releases the last row bound, since DetailMenuDishListView rebinds once per
   * dish.
   */
  @Override public void unbind(T target) {
    target.viewLine = null;
    target.tvLittleTableName = null;
    target.ivTomorrow = null;
    target.tvDishMoney = null;
    target.tvDishMoneyPoint = null;
    target.cvChoice = null;
    target.tvStock = null;
    target.tvEatnum = null;
  }
}
