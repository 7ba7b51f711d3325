/*
 * Fills the single banner image field of a BanerImageItemHolder from the banner_img view and nulls
 * it on unbind. bind throws if that id is missing or the view cannot be cast to the field's type.
 */
package com.renrorio.huijia.adapter.public_holder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class BanerImageItemHolder$$ViewBinder<T extends BanerImageItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_img, "field 'mBannerImg'");
    target.mBannerImg = finder.castView(view, R.id.banner_img, "field 'mBannerImg'");
  }

  @Override public void unbind(T target) {
    target.mBannerImg = null;
  }
}
