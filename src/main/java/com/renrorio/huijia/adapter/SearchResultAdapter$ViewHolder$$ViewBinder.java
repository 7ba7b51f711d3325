/*
 * Binds the ten view fields of a search-result row holder by resource id, and clears them again.
 * bind looks up each id in the given source with findRequiredView and casts it to the field's
 * declared widget type; the plain View cover is the one exception and is not cast. unbind sets the
 * same fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SearchResultAdapter$ViewHolder$$ViewBinder<T extends SearchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids makes binding fail rather
   * than leave a field null. The quoted field name is the text used in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.ll_dish_container, "field 'llDishContainer'");
    target.llDishContainer = finder.castView(view, R.id.ll_dish_container, "field 'llDishContainer'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    // The cover field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_img_cover, "field 'viewImgCover'");
    target.viewImgCover = view;
  }

  /**
   * Drops every reference that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.rlImg = null;
    target.tvKitchenName = null;
    target.tvLocation = null;
    target.tvOrderCount = null;
    target.llDishContainer = null;
    target.tvMore = null;
    target.llMore = null;
    target.ivStatus = null;
    target.viewImgCover = null;
  }
}
