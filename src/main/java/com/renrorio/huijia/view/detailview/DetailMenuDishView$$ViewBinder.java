/*
 * Looks up DetailMenuDishView's six view fields by id in the given source, casting each to its
 * field type, and nulls them all on unbind.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class DetailMenuDishView$$ViewBinder<T extends DetailMenuDishView> implements ButterKnife.ViewBinder<T> {
  /**
   * All six ids are required: a source missing one fails with the quoted field name, and a found
   * view of the wrong type fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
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
   * The target binds afresh on every getView call, so clearing these drops its hold on the last
   * inflated item.
   */
  @Override public void unbind(T target) {
    target.tvDishMoney = null;
    target.llDishMoneyLayout = null;
    target.ivTomorrow = null;
    target.cvChoice = null;
    target.tvStock = null;
    target.tvEatnum = null;
  }
}
