/*
 * Binds one package row's views to a DetailLittleTableView.ViewHolder, throwing on a missing or
 * mistyped id. unbind clears the same eight fields. Each row has its own holder, so these fields
 * are per row rather than shared.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;

public class DetailLittleTableView$ViewHolder$$ViewBinder<T extends DetailLittleTableView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The divider is kept as a plain View because the row only changes its visibility.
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
   * Keep this list in step with bind: all eight fields assigned there are nulled here.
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
