/*
 * Binds the recommend-kitchen row's tip icon, tip text and action text onto a
 * RecommendKitchenHolder; unbind nulls all three.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$RecommendKitchenHolder$$ViewBinder<T extends HomeDataAdapter.RecommendKitchenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip'");
    target.ivTip = finder.castView(view, R.id.iv_tip, "field 'ivTip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The adapter gives tvRecommendKitchen a click listener that opens a page whose URL comes from
    // the global load config, when that config is present.
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen, "field 'tvRecommendKitchen'");
    target.tvRecommendKitchen = finder.castView(view, R.id.tv_recommend_kitchen, "field 'tvRecommendKitchen'");
  }

  @Override public void unbind(T target) {
    target.ivTip = null;
    target.tvTip = null;
    target.tvRecommendKitchen = null;
  }
}
