/*
 * Fills the eight view fields of a HomeKitchenAdapter.KitchenViewHolder from a root view and
 * clears them again. Each id is looked up as a required view, so an absent id stops binding with a
 * message naming the field. castView then turns the view into the field's type, such as
 * LinearLayout for the three containers.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeKitchenAdapter$KitchenViewHolder$$ViewBinder<T extends HomeKitchenAdapter.KitchenViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind in the holder's constructor; each lookup is
   * independent, so their order has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_img, "field 'ivTitleImg'");
    target.ivTitleImg = finder.castView(view, R.id.iv_title_img, "field 'ivTitleImg'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
    target.tvFoodName = finder.castView(view, R.id.tv_food_name, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tv_food_desc, "field 'tvFoodDesc'");
    target.tvFoodDesc = finder.castView(view, R.id.tv_food_desc, "field 'tvFoodDesc'");
    // llFoodContent and, later, llAnotherContent are containers that the adapter empties and
    // refills with inflated rows on each bind.
    view = finder.findRequiredView(source, R.id.ll_food_content, "field 'llFoodContent'");
    target.llFoodContent = finder.castView(view, R.id.ll_food_content, "field 'llFoodContent'");
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
    target.tvSeeMore = finder.castView(view, R.id.tv_see_more, "field 'tvSeeMore'");
    view = finder.findRequiredView(source, R.id.ll_another, "field 'llAnother'");
    target.llAnother = finder.castView(view, R.id.ll_another, "field 'llAnother'");
    view = finder.findRequiredView(source, R.id.tv_another, "field 'tvAnother'");
    target.tvAnother = finder.castView(view, R.id.tv_another, "field 'tvAnother'");
    view = finder.findRequiredView(source, R.id.ll_another_content, "field 'llAnotherContent'");
    target.llAnotherContent = finder.castView(view, R.id.ll_another_content, "field 'llAnotherContent'");
  }

  /**
   * Nulls all eight fields assigned in bind, so an unbound holder no longer references its views.
   */
  @Override public void unbind(T target) {
    target.ivTitleImg = null;
    target.tvFoodName = null;
    target.tvFoodDesc = null;
    target.llFoodContent = null;
    target.tvSeeMore = null;
    target.llAnother = null;
    target.tvAnother = null;
    target.llAnotherContent = null;
  }
}
