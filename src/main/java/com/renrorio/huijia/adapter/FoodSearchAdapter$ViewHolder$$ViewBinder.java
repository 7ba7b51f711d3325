/*
 * Binds every view field of the food-search row holder to its view inside a row layout, and clears
 * those fields again. bind runs the same two steps per field: finder.findRequiredView looks the id
 * up under source, passing the field description for the error it reports if the view is missing,
 * and finder.castView converts the result to the field's declared type. unbind sets the same
 * fields back to null in the same order, so the holder no longer keeps the row's views alive. Each
 * field here must also appear in both methods, or it is never bound or never released.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

/**
 * Works on any subclass of the holder, because it only touches fields declared on
 * FoodSearchAdapter.ViewHolder itself.
 */
public class FoodSearchAdapter$ViewHolder$$ViewBinder<T extends FoodSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local; each lookup overwrites it before it is cast and stored, so no view is
    // held past its own assignment.
    View view;
    // A missing id fails here, while the row is being bound, rather than later as a null field in
    // getView.
    view = finder.findRequiredView(source, R.id.psiv_cover_img, "field 'psivCoverImg'");
    target.psivCoverImg = finder.castView(view, R.id.psiv_cover_img, "field 'psivCoverImg'");
    view = finder.findRequiredView(source, R.id.iv_business_status, "field 'ivBusinessStatus'");
    target.ivBusinessStatus = finder.castView(view, R.id.iv_business_status, "field 'ivBusinessStatus'");
    view = finder.findRequiredView(source, R.id.divider_business_status, "field 'dividerBusinessStatus'");
    // No castView call because the field is declared as a plain View, so the found view can be
    // stored as it is.
    target.dividerBusinessStatus = view;
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    target.tvBusinessSubStatus = finder.castView(view, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_status, "field 'llBusinessStatus'");
    target.llBusinessStatus = finder.castView(view, R.id.ll_business_status, "field 'llBusinessStatus'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_dish_from, "field 'tvDishFrom'");
    target.tvDishFrom = finder.castView(view, R.id.tv_dish_from, "field 'tvDishFrom'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_status, "field 'tvRedStatus'");
    target.tvRedStatus = finder.castView(view, R.id.tv_red_status, "field 'tvRedStatus'");
    view = finder.findRequiredView(source, R.id.tv_blue_status, "field 'tvBlueStatus'");
    target.tvBlueStatus = finder.castView(view, R.id.tv_blue_status, "field 'tvBlueStatus'");
    view = finder.findRequiredView(source, R.id.tv_collection_count, "field 'tvCollectionCount'");
    target.tvCollectionCount = finder.castView(view, R.id.tv_collection_count, "field 'tvCollectionCount'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    target.tvKitchenAddressStatus = finder.castView(view, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.fl_activity, "field 'flActivity'");
    target.flActivity = finder.castView(view, R.id.fl_activity, "field 'flActivity'");
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase'");
    target.tvPurchase = finder.castView(view, R.id.tv_purchase, "field 'tvPurchase'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The root view and the placeholder layout bound here and below are what getView switches
    // between for in-range and out-of-range rows.
    view = finder.findRequiredView(source, R.id.dish_root_view, "field 'mDishRootView'");
    target.mDishRootView = finder.castView(view, R.id.dish_root_view, "field 'mDishRootView'");
    view = finder.findRequiredView(source, R.id.no_dish_desc_layout, "field 'mNoDishDescLayout'");
    target.mNoDishDescLayout = finder.castView(view, R.id.no_dish_desc_layout, "field 'mNoDishDescLayout'");
    // Last binding; the order of the bindings does not matter since each one only reads source and
    // writes one field.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.line, "field 'mLine'");
  }

  /**
   * Called by ButterKnife.unbind on the holder; nothing here touches the views themselves, it only
   * drops the references.
   */
  @Override
  public void unbind(T target) {
    // Clearing starts with the cover image field and follows bind's order, so a field added to one
    // list is easy to match in the other.
    target.psivCoverImg = null;
    target.ivBusinessStatus = null;
    target.dividerBusinessStatus = null;
    target.tvBusinessStatus = null;
    target.tvBusinessSubStatus = null;
    target.llBusinessStatus = null;
    target.rlImg = null;
    target.tvDishName = null;
    target.tvDishFrom = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvRedStatus = null;
    target.tvBlueStatus = null;
    target.tvCollectionCount = null;
    target.tvKitchenAddressStatus = null;
    target.tvDistance = null;
    target.flActivity = null;
    target.tvPreMoney = null;
    target.tvPurchase = null;
    target.tvHint = null;
    target.mDishRootView = null;
    target.mNoDishDescLayout = null;
    target.mLine = null;
  }
}
