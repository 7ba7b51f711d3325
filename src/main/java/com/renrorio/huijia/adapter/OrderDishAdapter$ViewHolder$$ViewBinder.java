/*
 * Connects each view field of an OrderDishAdapter row holder to the row's view, and later drops
 * those references. bind looks up eight resource ids in the given source with findRequiredView and
 * casts each result to its field's type. The quoted field name is passed with each lookup and cast
 * as a description, so a failure message names the field whose id or type did not match. unbind
 * sets the same eight fields back to null, which releases the holder's hold on the row's views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class OrderDishAdapter$ViewHolder$$ViewBinder<T extends OrderDishAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = (TextView) finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.iv_sales, "field 'ivSales'");
    target.ivSales = (ImageView) finder.castView(view, R.id.iv_sales, "field 'ivSales'");
    view = finder.findRequiredView(source, R.id.tv_dish_rice, "field 'tvDishRice'");
    target.tvDishRice = (TextView) finder.castView(view, R.id.tv_dish_rice, "field 'tvDishRice'");
    view = finder.findRequiredView(source, R.id.tv_original_cost_num, "field 'tvOriginalCostNum'");
    target.tvOriginalCostNum = (TextView) finder.castView(view, R.id.tv_original_cost_num, "field 'tvOriginalCostNum'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = (TextView) finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = (ChoiceView) finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.choice_layout, "field 'cvChoiceLayout'");
    target.cvChoiceLayout = (LinearLayout) finder.castView(view, R.id.choice_layout, "field 'cvChoiceLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    target.tvDishName = null;
    target.ivSales = null;
    target.tvDishRice = null;
    target.tvOriginalCostNum = null;
    target.tvDishMoney = null;
    target.cvChoice = null;
    target.cvChoiceLayout = null;
    target.rootView = null;
  }
}
