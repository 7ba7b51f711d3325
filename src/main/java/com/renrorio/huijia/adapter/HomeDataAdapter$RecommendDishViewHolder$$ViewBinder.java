/*
 * Binds the recommended-dish row's title, refresh link, bottom placeholder, dish container and its
 * horizontal scroller onto a RecommendDishViewHolder; unbind nulls all five.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$RecommendDishViewHolder$$ViewBinder<T extends HomeDataAdapter.RecommendDishViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_itemtitle, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.tv_itemtitle, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    // view_placeholder_bottom is stored as a plain View with no cast, because its field is
    // declared as View.
    view = finder.findRequiredView(source, R.id.view_placeholder_bottom, "field 'mViewPlaceholderBottom'");
    target.mViewPlaceholderBottom = view;
    // The adapter clears mImageContainer on every bind, then adds one item for each dish that has
    // an image URL.
    view = finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'");
    target.mImageContainer = finder.castView(view, R.id.ll_image_container, "field 'mImageContainer'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
  }

  @Override public void unbind(T target) {
    target.mItemTitle = null;
    target.mRefresh = null;
    target.mViewPlaceholderBottom = null;
    target.mImageContainer = null;
    target.mHorizontalScrollView = null;
  }
}
