/*
 * Connects the seven child views of FloatDishView to its fields by resource id, and disconnects
 * them again. bind looks up each id under source, casts the view to the field's declared type and
 * stores it on the target. unbind nulls the same fields so the target stops holding those views.
 * FloatDishView.initView triggers bind through ButterKnife.bind, so the fields are set before any
 * of its other methods read them.
 */
package com.renrorio.huijia.view.DishDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.WithBottomLineTextView;

public class FloatDishView$$ViewBinder<T extends FloatDishView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error, so a layout that lacks any of these ids cannot bind at all.
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'");
    target.ivBook = finder.castView(view, R.id.iv_book, "field 'ivBook'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.tv_select_dish, "field 'tvSelectDish'");
    target.tvSelectDish = finder.castView(view, R.id.tv_select_dish, "field 'tvSelectDish'");
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
    view = finder.findRequiredView(source, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    target.tvSpecialDesc = finder.castView(view, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    view = finder.findRequiredView(source, R.id.tv_rice_price, "field 'tvRicePrice'");
    target.tvRicePrice = finder.castView(view, R.id.tv_rice_price, "field 'tvRicePrice'");
  }

  /**
   * Clears every field that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvDishMoney = null;
    target.ivBook = null;
    target.cvChoice = null;
    target.tvSelectDish = null;
    target.tvPreMoney = null;
    target.tvSpecialDesc = null;
    target.tvRicePrice = null;
  }
}
