/*
 * Binds the views of one dish row to the matching fields of a DetailCommonDishView, and clears
 * them again on unbind. bind finds each id under source, casts it to the field's type, and assigns
 * it. unbind nulls the same ten fields, so the target stops holding that row's views.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;

public class DetailCommonDishView$$ViewBinder<T extends DetailCommonDishView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted text names the field
   * in that error. castView throws if the view is not of the field's type. A layout change that
   * drops or retypes any of these ids therefore fails here, not later on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
    target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    target.tvDishMoneyPoint = finder.castView(view, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    // The divider is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.viewDividerLine = view;
  }

  /**
   * The ten fields nulled here must match the ten assigned in bind; a field added to one method
   * needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvName = null;
    target.ivTomorrow = null;
    target.tvStock = null;
    target.tvEatnum = null;
    target.tvDishMoney = null;
    target.tvDishMoneyPoint = null;
    target.cvChoice = null;
    target.tvDescription = null;
    target.viewDividerLine = null;
  }
}
