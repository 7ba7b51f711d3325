/*
 * Fills the six view fields of a dish card holder from its item layout and sets them back to null
 * on unbind. ButterKnife.bind in the holder's constructor runs this bind, so the fields are set
 * before the dish module reads them.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;

public class HeaderModuleListHome$DishViewHolder$$ViewBinder<T extends com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome.DishViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (RoundedImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = (TextView) finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_dish_tip, "field 'tvDishTip'");
    target.tvDishTip = (TextView) finder.castView(view, R.id.tv_dish_tip, "field 'tvDishTip'");
    view = finder.findRequiredView(source, R.id.tv_dish_price, "field 'tvDishPrice'");
    target.tvDishPrice = (TextView) finder.castView(view, R.id.tv_dish_price, "field 'tvDishPrice'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = (LinearLayout) finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = (TextView) finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvDishName = null;
    target.tvDishTip = null;
    target.tvDishPrice = null;
    target.llRootView = null;
    target.tvPreMoney = null;
  }
}
