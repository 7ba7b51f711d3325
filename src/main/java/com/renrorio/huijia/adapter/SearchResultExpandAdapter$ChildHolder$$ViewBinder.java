/*
 * Fills the dish-row holder of the search result list from an inflated row view. bind finds each
 * required view by resource id in source, casts it and stores it in the matching ChildHolder
 * field. unbind sets those same fields back to null so the holder stops referencing the row's
 * views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SearchResultExpandAdapter$ChildHolder$$ViewBinder<T extends SearchResultExpandAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout missing any of these ids breaks binding at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = (TextView) finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tvPraiseCount'");
    target.tvPraiseCount = (TextView) finder.castView(view, R.id.tv_praise_count, "field 'tvPraiseCount'");
    view = finder.findRequiredView(source, R.id.tv_money_logo, "field 'tvMoneyLogo'");
    target.tvMoneyLogo = (TextView) finder.castView(view, R.id.tv_money_logo, "field 'tvMoneyLogo'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = (TextView) finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // viewDivider is declared as a plain View in ChildHolder, so the found view is stored without
    // a castView step.
    target.viewDivider = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields bind assigns; a field added to bind needs a matching null
    // here.
    target.tvDishName = null;
    target.tvPraiseCount = null;
    target.tvMoneyLogo = null;
    target.tvDishMoney = null;
    target.tvMore = null;
    target.llMore = null;
    target.viewDivider = null;
  }
}
