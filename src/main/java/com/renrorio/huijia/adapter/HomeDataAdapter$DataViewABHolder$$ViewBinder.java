/*
 * Wires every widget of the A/B kitchen row into a DataViewABHolder. bind looks up each id under
 * source, casts the view to the field's declared type and assigns it; unbind nulls the same
 * fields. The holder constructor in HomeDataAdapter triggers bind through ButterKnife.bind, so the
 * adapter can read every field as soon as it has built a holder. Each lookup is required, so
 * binding fails with an error quoting the field name if a listed id is missing from the layout, or
 * if the view under that id has another class.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$DataViewABHolder$$ViewBinder<T extends HomeDataAdapter.DataViewABHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view passed to ButterKnife.bind, finder resolves ids against it, and
   * target is the holder whose package-private fields receive the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each found view is copied into its
    // field before the next lookup overwrites it.
    View view;
    // The third argument only describes the field, and is used in the error message when the id is
    // absent or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'tvCookFrom'");
    target.tvCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'tvCookFrom'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tvMonthSale'");
    target.tvMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'tvMonthSale'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    target.tvKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    view = finder.findRequiredView(source, R.id.tv_start_money, "field 'tvStartMoney'");
    target.tvStartMoney = finder.castView(view, R.id.tv_start_money, "field 'tvStartMoney'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // The five iv_image/rl_image pairs below are gathered by the adapter into parallel arrays
    // indexed 0 to 4, so pair n here must stay slot n in those arrays.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.rl_image1, "field 'rlImage1'");
    target.rlImage1 = finder.castView(view, R.id.rl_image1, "field 'rlImage1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.rl_image2, "field 'rlImage2'");
    target.rlImage2 = finder.castView(view, R.id.rl_image2, "field 'rlImage2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
    view = finder.findRequiredView(source, R.id.rl_image3, "field 'rlImage3'");
    target.rlImage3 = finder.castView(view, R.id.rl_image3, "field 'rlImage3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'ivImage4'");
    target.ivImage4 = finder.castView(view, R.id.iv_image4, "field 'ivImage4'");
    view = finder.findRequiredView(source, R.id.rl_image4, "field 'rlImage4'");
    target.rlImage4 = finder.castView(view, R.id.rl_image4, "field 'rlImage4'");
    view = finder.findRequiredView(source, R.id.iv_image5, "field 'ivImage5'");
    target.ivImage5 = finder.castView(view, R.id.iv_image5, "field 'ivImage5'");
    view = finder.findRequiredView(source, R.id.rl_image5, "field 'rlImage5'");
    target.rlImage5 = finder.castView(view, R.id.rl_image5, "field 'rlImage5'");
    view = finder.findRequiredView(source, R.id.ll_image_container, "field 'llImageContainer'");
    target.llImageContainer = finder.castView(view, R.id.ll_image_container, "field 'llImageContainer'");
    // The adapter scrolls this view back to its left edge each time it binds a row that has
    // dishes.
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address, "field 'tvKitchenAddress'");
    target.tvKitchenAddress = finder.castView(view, R.id.tv_kitchen_address, "field 'tvKitchenAddress'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_distance, "field 'tvKitchenAddressDistance'");
    target.tvKitchenAddressDistance = finder.castView(view, R.id.tv_kitchen_address_distance, "field 'tvKitchenAddressDistance'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    target.tvKitchenAddressStatus = finder.castView(view, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    view = finder.findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution'");
    target.tvDistribution = finder.castView(view, R.id.tv_distribution, "field 'tvDistribution'");
    // The layout id flowLayout is bound to the field named FlowView, whose declared type is
    // FlowLayout; the id and the field name differ, so renaming either side must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'FlowView'");
    target.FlowView = finder.castView(view, R.id.flowLayout, "field 'FlowView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    target.civCookAvatar = finder.castView(view, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    view = finder.findRequiredView(source, R.id.iv_kitchen_flag, "field 'ivKitchenFlag'");
    target.ivKitchenFlag = finder.castView(view, R.id.iv_kitchen_flag, "field 'ivKitchenFlag'");
    // mReCommend is emptied on every bind and gets one flow item only when the kitchen has a
    // recommend message.
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'mReCommend'");
    target.mReCommend = finder.castView(view, R.id.recommend_layout, "field 'mReCommend'");
    // mBuyLayout and mDoingNum together show a count that the adapter caps at "99+".
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'mBuyLayout'");
    target.mBuyLayout = finder.castView(view, R.id.buy_layout, "field 'mBuyLayout'");
    view = finder.findRequiredView(source, R.id.tv_doing_num, "field 'mDoingNum'");
    target.mDoingNum = finder.castView(view, R.id.tv_doing_num, "field 'mDoingNum'");
    // The five tv_new_dish labels line up with the image slots above, and the adapter shows each
    // one only when that slot's dish carries a recommend tag.
    view = finder.findRequiredView(source, R.id.tv_new_dish1, "field 'mTvNewDish1'");
    target.mTvNewDish1 = finder.castView(view, R.id.tv_new_dish1, "field 'mTvNewDish1'");
    view = finder.findRequiredView(source, R.id.tv_new_dish2, "field 'mTvNewDish2'");
    target.mTvNewDish2 = finder.castView(view, R.id.tv_new_dish2, "field 'mTvNewDish2'");
    view = finder.findRequiredView(source, R.id.tv_new_dish3, "field 'mTvNewDish3'");
    target.mTvNewDish3 = finder.castView(view, R.id.tv_new_dish3, "field 'mTvNewDish3'");
    view = finder.findRequiredView(source, R.id.tv_new_dish4, "field 'mTvNewDish4'");
    target.mTvNewDish4 = finder.castView(view, R.id.tv_new_dish4, "field 'mTvNewDish4'");
    view = finder.findRequiredView(source, R.id.tv_new_dish5, "field 'mTvNewDish5'");
    target.mTvNewDish5 = finder.castView(view, R.id.tv_new_dish5, "field 'mTvNewDish5'");
    // The bottom line is stored as a plain View with no cast, because the field's type is View
    // itself and any widget satisfies it.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
  }

  /**
   * Drops every reference that bind set, in the same field order, so the holder no longer keeps
   * the row's views alive; any later adapter access to these fields would meet null.
   */
  @Override public void unbind(T target) {
    target.tvKitchenName = null;
    target.tvBusinessStatus = null;
    target.tvCookFrom = null;
    target.tvMonthSale = null;
    target.tvKitchenStar = null;
    target.tvStartMoney = null;
    target.llAddress = null;
    target.ivImage1 = null;
    target.rlImage1 = null;
    target.ivImage2 = null;
    target.rlImage2 = null;
    target.ivImage3 = null;
    target.rlImage3 = null;
    target.ivImage4 = null;
    target.rlImage4 = null;
    target.ivImage5 = null;
    target.rlImage5 = null;
    target.llImageContainer = null;
    target.horizontalScrollView = null;
    target.tvKitchenAddress = null;
    target.tvKitchenAddressDistance = null;
    target.tvKitchenAddressStatus = null;
    target.tvDistribution = null;
    target.FlowView = null;
    target.llContent = null;
    target.civCookAvatar = null;
    target.ivKitchenFlag = null;
    target.mReCommend = null;
    target.mBuyLayout = null;
    target.mDoingNum = null;
    target.mTvNewDish1 = null;
    target.mTvNewDish2 = null;
    target.mTvNewDish3 = null;
    target.mTvNewDish4 = null;
    target.mTvNewDish5 = null;
    target.mBottomLine = null;
  }
}
