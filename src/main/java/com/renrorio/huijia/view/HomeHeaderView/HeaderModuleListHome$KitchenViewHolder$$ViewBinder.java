/*
 * Fills the eight view fields of a kitchen card holder and sets them back to null on unbind. These
 * include the image wrapper, cook avatar and tag flow layout that the kitchen module resizes and
 * fills. ButterKnife.bind in the holder's constructor runs this bind, so every field is set by the
 * time the card is populated.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.custom.FlowLayout;

public class HeaderModuleListHome$KitchenViewHolder$$ViewBinder<T extends com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome.KitchenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (RoundedImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_new_dish, "field 'tvNewDish'");
    target.tvNewDish = (TextView) finder.castView(view, R.id.tv_new_dish, "field 'tvNewDish'");
    view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    target.civCookAvatar = (CircularImageView) finder.castView(view, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    view = finder.findRequiredView(source, R.id.rl_image_wrap, "field 'rlImageWrap'");
    target.rlImageWrap = (RelativeLayout) finder.castView(view, R.id.rl_image_wrap, "field 'rlImageWrap'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = (TextView) finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_tip, "field 'tvKitchenTip'");
    target.tvKitchenTip = (TextView) finder.castView(view, R.id.tv_kitchen_tip, "field 'tvKitchenTip'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'FlowView'");
    target.FlowView = (FlowLayout) finder.castView(view, R.id.flowLayout, "field 'FlowView'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = (RelativeLayout) finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvNewDish = null;
    target.civCookAvatar = null;
    target.rlImageWrap = null;
    target.tvKitchenName = null;
    target.tvKitchenTip = null;
    target.FlowView = null;
    target.rlRootView = null;
  }
}
