/*
 * Connects each @Bind field of KitchenCard to its view inside an inflated layout, and later clears
 * those fields. ButterKnife.bind on the card calls bind with a Finder that looks up every id in
 * source. unbind nulls the same eleven fields, so the card stops holding its views.
 */
package com.renrorio.huijia.view.KitchenDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenCard$$ViewBinder<T extends KitchenCard> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and castView converts the found view
   * to the field's declared type. The quoted field name only labels the error, so a layout missing
   * any of these ids fails here instead of leaving a field null. Each id is searched once and the
   * shared local is reused for the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
    target.civImg = finder.castView(view, R.id.civ_img, "field 'civImg'");
    view = finder.findRequiredView(source, R.id.img_tag, "field 'civImgTag'");
    target.civImgTag = finder.castView(view, R.id.img_tag, "field 'civImgTag'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_know_more, "field 'tvKnowMore'");
    target.tvKnowMore = finder.castView(view, R.id.tv_know_more, "field 'tvKnowMore'");
  }

  /**
   * Only drops the card's references in the same order bind set them. The views themselves are not
   * touched, so call it when the card's views are no longer needed.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.civImg = null;
    target.civImgTag = null;
    target.tvKitchenName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.rbStar = null;
    target.tvStar = null;
    target.tvFrom = null;
    target.rlBack = null;
    target.tvKnowMore = null;
  }
}
