/*
 * Binds and unbinds the row fields of DetailLoveDoubleDishView. bind looks up nine views by
 * resource id in the given source and stores each in a package-visible field of the target. unbind
 * sets those same nine fields back to null. DetailLoveDoubleDishView calls ButterKnife.bind once
 * per inflated row, so each call overwrites the fields with that row's views.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;

public class DetailLoveDoubleDishView$$ViewBinder<T extends DetailLoveDoubleDishView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source, and the
   * description string names the field in that failure; castView then casts the view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.rl_dish_detail, "field 'rlDishDetail'");
    target.rlDishDetail = finder.castView(view, R.id.rl_dish_detail, "field 'rlDishDetail'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    target.tvDishMoneyPoint = finder.castView(view, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
    target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    // viewLine is a plain View field, so the found view is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears the same nine fields that bind set, so the target no longer holds the views of the last
   * bound row.
   */
  @Override public void unbind(T target) {
    target.tvDishName = null;
    target.rlDishDetail = null;
    target.tvDishMoney = null;
    target.tvDishMoneyPoint = null;
    target.ivTomorrow = null;
    target.tvStock = null;
    target.tvEatnum = null;
    target.cvChoice = null;
    target.viewLine = null;
  }
}
