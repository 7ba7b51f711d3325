/*
 * Looks up the five views of a HeaderRecommendFoodDetails by id inside the source, casts each to
 * its field type and stores it on the target; unbind sets the same five fields back to null. A
 * missing id makes findRequiredView fail with the field name in its message, and a view of the
 * wrong type makes castView fail, so the layout must supply all five ids.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderRecommendFoodDetails$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodDetails> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_img, "field 'mDishImg'");
    target.mDishImg = finder.castView(view, R.id.dish_img, "field 'mDishImg'");
    view = finder.findRequiredView(source, R.id.dish_name, "field 'mDishName'");
    target.mDishName = finder.castView(view, R.id.dish_name, "field 'mDishName'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.dish_img_layout, "field 'mDishImgLayout'");
    target.mDishImgLayout = finder.castView(view, R.id.dish_img_layout, "field 'mDishImgLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
  }

  @Override public void unbind(T target) {
    target.mDishImg = null;
    target.mDishName = null;
    target.mDesc = null;
    target.mDishImgLayout = null;
    target.mRoot = null;
  }
}
