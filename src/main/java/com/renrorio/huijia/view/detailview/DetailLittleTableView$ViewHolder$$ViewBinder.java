/*
 * Fills each field of one dish-row ViewHolder from an inflated row layout, looking up nine views
 * by id and casting each to its field's type; unbind sets the same nine fields back to null. The
 * ViewHolder constructor starts this through ButterKnife.bind, so each row gets its own holder
 * with every field filled in one pass before any text or listener is set.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class DetailLittleTableView$ViewHolder$$ViewBinder<T extends DetailLittleTableView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: a row layout lacking one of these ids fails at bind time with
    // the quoted field name in the error, instead of leaving a null field for later code to trip
    // on.
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.rl_dish_detail, "field 'rlDishDetail'");
    target.rlDishDetail = finder.castView(view, R.id.rl_dish_detail, "field 'rlDishDetail'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
    target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    // The two divider fields are declared as plain View, so the found view is stored directly
    // without a cast; viewLine below is handled the same way.
    target.viewDividerLine = view;
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  @Override public void unbind(T target) {
    target.tvDishName = null;
    target.rlDishDetail = null;
    target.tvDishMoney = null;
    target.ivTomorrow = null;
    target.tvStock = null;
    target.viewDividerLine = null;
    target.tvEatnum = null;
    target.cvChoice = null;
    target.viewLine = null;
  }
}
