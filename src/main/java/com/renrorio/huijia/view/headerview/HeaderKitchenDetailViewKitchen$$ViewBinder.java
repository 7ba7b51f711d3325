/*
 * Connects each layout-bound field of the kitchen detail header to its view, and later releases
 * those references. bind looks up each of the eleven ids under the source with findRequiredView,
 * passing the field name as the description used in its failure message. castView then converts
 * the found view to the field's declared type and stores it on the target. unbind nulls the same
 * eleven fields, so the target must be bound again before its views are used.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;

/**
 * The type bound lets one binder serve the header class and any subclass. Every field written here
 * is declared there with package access, which is what allows these direct assignments.
 */
public class HeaderKitchenDetailViewKitchen$$ViewBinder<T extends HeaderKitchenDetailViewKitchen> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the source has no view with one of these ids, binding fails at
   * that field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.tv_cook_name, "field 'tvCookName'");
    target.tvCookName = finder.castView(view, R.id.tv_cook_name, "field 'tvCookName'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'tvCookFrom'");
    target.tvCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'tvCookFrom'");
    view = finder.findRequiredView(source, R.id.civ_kitchen_avatar, "field 'civKitchenAvatar'");
    target.civKitchenAvatar = finder.castView(view, R.id.civ_kitchen_avatar, "field 'civKitchenAvatar'");
    view = finder.findRequiredView(source, R.id.iv_avatar_arrow, "field 'ivAvatarArrow'");
    target.ivAvatarArrow = finder.castView(view, R.id.iv_avatar_arrow, "field 'ivAvatarArrow'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_story, "field 'tvKitchenStory'");
    target.tvKitchenStory = finder.castView(view, R.id.tv_kitchen_story, "field 'tvKitchenStory'");
    view = finder.findRequiredView(source, R.id.ll_cook_avatar, "field 'llCookAvatar'");
    target.llCookAvatar = finder.castView(view, R.id.ll_cook_avatar, "field 'llCookAvatar'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar'");
    target.llStar = finder.castView(view, R.id.ll_star, "field 'llStar'");
    view = finder.findRequiredView(source, R.id.ll_kitchen_detail_content, "field 'llKitchenDetailContent'");
    target.llKitchenDetailContent = finder.castView(view, R.id.ll_kitchen_detail_content, "field 'llKitchenDetailContent'");
  }

  /**
   * Drops every view reference bound above, so any access to these fields before a new bind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tvKitchenName = null;
    target.rbStar = null;
    target.tvStar = null;
    target.tvCookName = null;
    target.tvCookFrom = null;
    target.civKitchenAvatar = null;
    target.ivAvatarArrow = null;
    target.tvKitchenStory = null;
    target.llCookAvatar = null;
    target.llStar = null;
    target.llKitchenDetailContent = null;
  }
}
