/*
 * Fills the kitchen-row holder of the search result list from an inflated group row. bind looks up
 * each required view by resource id in source and casts it to the type of the matching ViewHolder
 * field. unbind nulls the same eight fields so the holder no longer holds the row's views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SearchResultExpandAdapter$ViewHolder$$ViewBinder<T extends SearchResultExpandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its target field in the description, and a missing id fails binding with
    // that text instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = (RelativeLayout) finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = (TextView) finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = (TextView) finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = (ImageView) finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.view_img_cover, "field 'viewImgCover'");
    // viewImgCover and viewDivider are plain View fields, so they take the found view directly
    // with no cast.
    target.viewImgCover = view;
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; any field bound above must also be cleared here.
    target.ivImg = null;
    target.rlImg = null;
    target.tvKitchenName = null;
    target.tvLocation = null;
    target.tvOrderCount = null;
    target.ivStatus = null;
    target.viewImgCover = null;
    target.viewDivider = null;
  }
}
