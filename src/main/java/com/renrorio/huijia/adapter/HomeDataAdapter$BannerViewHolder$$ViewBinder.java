/*
 * Finds the banner row's container view inside a row layout and stores it on a BannerViewHolder;
 * unbind clears that reference again.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$BannerViewHolder$$ViewBinder<T extends HomeDataAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming llBannerContainer if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.ll_banner_container, "field 'llBannerContainer'");
    target.llBannerContainer = finder.castView(view, R.id.ll_banner_container, "field 'llBannerContainer'");
  }

  @Override public void unbind(T target) {
    target.llBannerContainer = null;
  }
}
