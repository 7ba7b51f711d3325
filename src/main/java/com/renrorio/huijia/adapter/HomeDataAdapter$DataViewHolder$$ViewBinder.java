/*
 * Wires every widget of the standard kitchen row into a DataViewHolder. bind resolves each id
 * under the row's root view, casts the view to the field's type and stores it, and unbind nulls
 * the same fields. The holder's constructor reaches this through ButterKnife.bind, so the adapter
 * can read all fields right after creating a holder. A layout that lacks any listed id, or that
 * puts a view of the wrong class under one, makes binding fail with an error quoting the field
 * name.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$DataViewHolder$$ViewBinder<T extends HomeDataAdapter.DataViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each DataViewHolder, from its constructor, before the adapter stores the holder
   * as the view's tag. The lookups run against the row inflated from the standard kitchen layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // psivCoverImg receives the kitchen cover image; the adapter forces the height of its parent
    // rl_img to kitchenImageHeight.
    view = finder.findRequiredView(source, R.id.psiv_cover_img, "field 'psivCoverImg'");
    target.psivCoverImg = finder.castView(view, R.id.psiv_cover_img, "field 'psivCoverImg'");
    // imgMask and, further down, dividerBusinessStatus are stored as plain View with no cast,
    // because their fields are declared as View.
    view = finder.findRequiredView(source, R.id.img_mask, "field 'imgMask'");
    target.imgMask = view;
    view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    target.civCookAvatar = finder.castView(view, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    // The business status icon, the two status texts and their ll_business_status wrapper are
    // shown or hidden together by the adapter, depending on whether the kitchen has a notice.
    view = finder.findRequiredView(source, R.id.iv_business_status, "field 'ivBusinessStatus'");
    target.ivBusinessStatus = finder.castView(view, R.id.iv_business_status, "field 'ivBusinessStatus'");
    view = finder.findRequiredView(source, R.id.divider_business_status, "field 'dividerBusinessStatus'");
    target.dividerBusinessStatus = view;
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    target.tvBusinessSubStatus = finder.castView(view, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_status, "field 'llBusinessStatus'");
    target.llBusinessStatus = finder.castView(view, R.id.ll_business_status, "field 'llBusinessStatus'");
    view = finder.findRequiredView(source, R.id.iv_kitchen_relationship, "field 'ivKitchenRelationship'");
    target.ivKitchenRelationship = finder.castView(view, R.id.iv_kitchen_relationship, "field 'ivKitchenRelationship'");
    view = finder.findRequiredView(source, R.id.tv_cook_name, "field 'tvCookName'");
    target.tvCookName = finder.castView(view, R.id.tv_cook_name, "field 'tvCookName'");
    view = finder.findRequiredView(source, R.id.tv_new_kitchen, "field 'tvNewKitchen'");
    target.tvNewKitchen = finder.castView(view, R.id.tv_new_kitchen, "field 'tvNewKitchen'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'tvCookFrom'");
    target.tvCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'tvCookFrom'");
    // The selected state of ivCollection reflects whether the kitchen is collected, and
    // ll_collection is the click target that posts a collect event.
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tvMonthSale'");
    target.tvMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'tvMonthSale'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    target.tvKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address, "field 'tvKitchenAddress'");
    target.tvKitchenAddress = finder.castView(view, R.id.tv_kitchen_address, "field 'tvKitchenAddress'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    target.tvKitchenAddressStatus = finder.castView(view, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    // tv_money_per_text, tv_yuan and tv_money_per form the average price line; only the text of
    // tv_money_per changes from row to row.
    view = finder.findRequiredView(source, R.id.tv_money_per_text, "field 'tvMoneyPerText'");
    target.tvMoneyPerText = finder.castView(view, R.id.tv_money_per_text, "field 'tvMoneyPerText'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.tv_money_per, "field 'tvMoneyPer'");
    target.tvMoneyPer = finder.castView(view, R.id.tv_money_per, "field 'tvMoneyPer'");
    view = finder.findRequiredView(source, R.id.ll_money_per, "field 'llMoneyPer'");
    target.llMoneyPer = finder.castView(view, R.id.ll_money_per, "field 'llMoneyPer'");
    // The distribution text sits in ll_distribution, which the adapter hides when both the send
    // level and the send time are empty.
    view = finder.findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution'");
    target.tvDistribution = finder.castView(view, R.id.tv_distribution, "field 'tvDistribution'");
    view = finder.findRequiredView(source, R.id.ll_distribution, "field 'llDistribution'");
    target.llDistribution = finder.castView(view, R.id.ll_distribution, "field 'llDistribution'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    target.rlKitchenInfo = finder.castView(view, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    // flActivity is a FlowView that the adapter empties and refills with one item for each named
    // activity tag.
    view = finder.findRequiredView(source, R.id.fl_activity, "field 'flActivity'");
    target.flActivity = finder.castView(view, R.id.fl_activity, "field 'flActivity'");
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
  }

  /**
   * Clears every field set by bind so the holder stops referencing the row's views; the adapter
   * must not read the holder after this.
   */
  @Override public void unbind(T target) {
    target.psivCoverImg = null;
    target.imgMask = null;
    target.civCookAvatar = null;
    target.ivBusinessStatus = null;
    target.dividerBusinessStatus = null;
    target.tvBusinessStatus = null;
    target.tvBusinessSubStatus = null;
    target.llBusinessStatus = null;
    target.ivKitchenRelationship = null;
    target.tvCookName = null;
    target.tvNewKitchen = null;
    target.tvCookFrom = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.rlImg = null;
    target.tvKitchenName = null;
    target.tvMonthSale = null;
    target.tvKitchenStar = null;
    target.tvKitchenAddress = null;
    target.tvKitchenAddressStatus = null;
    target.tvMoneyPerText = null;
    target.tvYuan = null;
    target.tvMoneyPer = null;
    target.llMoneyPer = null;
    target.tvDistribution = null;
    target.llDistribution = null;
    target.rlKitchenInfo = null;
    target.flActivity = null;
    target.llCollection = null;
  }
}
