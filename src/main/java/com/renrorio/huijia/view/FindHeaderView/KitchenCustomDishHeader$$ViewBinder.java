/*
 * Binds the four views of a KitchenCustomDishHeader by id from the source into its fields, casting
 * each to the field's type, and unbind nulls the same four fields. Any id missing from the layout
 * makes findRequiredView fail and name the field. bind has to finish before getView reads
 * mRootView.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenCustomDishHeader$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.KitchenCustomDishHeader> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_img, "field 'mDishImg'");
    target.mDishImg = finder.castView(view, R.id.dish_img, "field 'mDishImg'");
    view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
    target.mCivImg = finder.castView(view, R.id.civ_img, "field 'mCivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mDishImg = null;
    target.mCivImg = null;
    target.mName = null;
    target.mRootView = null;
  }
}
