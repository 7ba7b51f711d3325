/*
 * Wires the eight views of a collected-kitchen row into a CollectKitchenAdapter.ViewHolder and
 * clears them in unbind. Each id is found in the row's view and cast to the holder field's
 * declared type, including the RatingBar and both images. If any id is missing from the layout,
 * findRequiredView fails and the quoted text names the field in that failure.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import com.renrorio.huijia.R;

public class CollectKitchenAdapter$ViewHolder$$ViewBinder<T extends CollectKitchenAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_status, "field 'tvKitchenStatus'");
    target.tvKitchenStatus = finder.castView(view, R.id.tv_kitchen_status, "field 'tvKitchenStatus'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_status, "field 'rlKitchenStatus'");
    target.rlKitchenStatus = finder.castView(view, R.id.rl_kitchen_status, "field 'rlKitchenStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_have_new, "field 'ivHaveNew'");
    target.ivHaveNew = finder.castView(view, R.id.iv_have_new, "field 'ivHaveNew'");
  }

  /**
   * Nulls the same eight fields that bind set, so the holder no longer references views from the
   * dropped row.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvKitchenStatus = null;
    target.rlKitchenStatus = null;
    target.tvName = null;
    target.rbStar = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.ivHaveNew = null;
  }
}
