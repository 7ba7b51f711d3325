/*
 * Binds each view of one kitchen-list row to the matching field of a
 * KitchenListAdapter.ViewHolder, and clears those fields again. bind looks up every view by its
 * resource id under source through the Finder, casts it to the field's declared type and stores it
 * on the target. unbind nulls the same thirty fields. The ViewHolder constructor calls
 * ButterKnife.bind(this, view), and that call drives bind once for each newly inflated row. The
 * quoted field names serve only as labels in the error raised when a view is missing or has the
 * wrong type.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * T is bounded by ViewHolder, so this class can assign the holder's package-private fields
 * directly. That access works only while the binder stays in the same package as
 * KitchenListAdapter.
 */
public class KitchenListAdapter$ViewHolder$$ViewBinder<T extends KitchenListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view. findRequiredView fails if an id is absent from the inflated
   * layout, so removing any of these ids from the row layout breaks binding at inflation time
   * instead of leaving a null field. The local view is reused for each lookup. Each lookup and
   * assignment pair is independent of the others, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psiv_cover_img, "field 'psivCoverImg'");
    target.psivCoverImg = finder.castView(view, R.id.psiv_cover_img, "field 'psivCoverImg'");
    view = finder.findRequiredView(source, R.id.iv_kitchen_relationship, "field 'ivKitchenRelationship'");
    target.ivKitchenRelationship = finder.castView(view, R.id.iv_kitchen_relationship, "field 'ivKitchenRelationship'");
    view = finder.findRequiredView(source, R.id.iv_business_status, "field 'ivBusinessStatus'");
    target.ivBusinessStatus = finder.castView(view, R.id.iv_business_status, "field 'ivBusinessStatus'");
    // The divider field is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divider_business_status, "field 'dividerBusinessStatus'");
    target.dividerBusinessStatus = view;
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    target.tvBusinessSubStatus = finder.castView(view, R.id.tv_business_sub_status, "field 'tvBusinessSubStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_status, "field 'llBusinessStatus'");
    target.llBusinessStatus = finder.castView(view, R.id.ll_business_status, "field 'llBusinessStatus'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_eat_time, "field 'tvEatTime'");
    target.tvEatTime = finder.castView(view, R.id.tv_eat_time, "field 'tvEatTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_tip, "field 'tvMoneyTip'");
    target.tvMoneyTip = finder.castView(view, R.id.tv_money_tip, "field 'tvMoneyTip'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_status, "field 'tvRedStatus'");
    target.tvRedStatus = finder.castView(view, R.id.tv_red_status, "field 'tvRedStatus'");
    view = finder.findRequiredView(source, R.id.tv_collection_count, "field 'tvCollectionCount'");
    target.tvCollectionCount = finder.castView(view, R.id.tv_collection_count, "field 'tvCollectionCount'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    target.tvKitchenAddressStatus = finder.castView(view, R.id.tv_kitchen_address_status, "field 'tvKitchenAddressStatus'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.rl_search_collect, "field 'rlSearchCollect'");
    target.rlSearchCollect = finder.castView(view, R.id.rl_search_collect, "field 'rlSearchCollect'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_name, "field 'tvRecommendKitchenName'");
    target.tvRecommendKitchenName = finder.castView(view, R.id.tv_recommend_kitchen_name, "field 'tvRecommendKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_desc, "field 'tvRecommendKitchenDesc'");
    target.tvRecommendKitchenDesc = finder.castView(view, R.id.tv_recommend_kitchen_desc, "field 'tvRecommendKitchenDesc'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_red_status, "field 'tvRecommendKitchenRedStatus'");
    target.tvRecommendKitchenRedStatus = finder.castView(view, R.id.tv_recommend_kitchen_red_status, "field 'tvRecommendKitchenRedStatus'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_gray_status, "field 'tvRecommendKitchenGrayStatus'");
    target.tvRecommendKitchenGrayStatus = finder.castView(view, R.id.tv_recommend_kitchen_gray_status, "field 'tvRecommendKitchenGrayStatus'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_money, "field 'tvRecommendKitchenMoney'");
    target.tvRecommendKitchenMoney = finder.castView(view, R.id.tv_recommend_kitchen_money, "field 'tvRecommendKitchenMoney'");
    view = finder.findRequiredView(source, R.id.ll_recommend_dish_money, "field 'llRecommendDishMoney'");
    target.llRecommendDishMoney = finder.castView(view, R.id.ll_recommend_dish_money, "field 'llRecommendDishMoney'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_address_status, "field 'tvRecommendKitchenAddressStatus'");
    target.tvRecommendKitchenAddressStatus = finder.castView(view, R.id.tv_recommend_kitchen_address_status, "field 'tvRecommendKitchenAddressStatus'");
    view = finder.findRequiredView(source, R.id.tv_recommend_kitchen_distance, "field 'tvRecommendKitchenDistance'");
    target.tvRecommendKitchenDistance = finder.castView(view, R.id.tv_recommend_kitchen_distance, "field 'tvRecommendKitchenDistance'");
    view = finder.findRequiredView(source, R.id.tv_out_range, "field 'tvOutRange'");
    target.tvOutRange = finder.castView(view, R.id.tv_out_range, "field 'tvOutRange'");
    view = finder.findRequiredView(source, R.id.rl_recommend_kitchen, "field 'rlRecommendKitchen'");
    target.rlRecommendKitchen = finder.castView(view, R.id.rl_recommend_kitchen, "field 'rlRecommendKitchen'");
    view = finder.findRequiredView(source, R.id.fl_activity, "field 'flActivity'");
    target.flActivity = finder.castView(view, R.id.fl_activity, "field 'flActivity'");
    // The adapter empties and refills this layout on every getView, so only the container itself
    // needs binding.
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'");
    target.mRecommendLayout = finder.castView(view, R.id.recommend_layout, "field 'mRecommendLayout'");
  }

  /**
   * Every field bound above is reset here. After unbind, any access through the holder throws a
   * NullPointerException. A field added to bind must also be added here, or the holder keeps a
   * reference to its view.
   */
  @Override public void unbind(T target) {
    target.psivCoverImg = null;
    target.ivKitchenRelationship = null;
    target.ivBusinessStatus = null;
    target.dividerBusinessStatus = null;
    target.tvBusinessStatus = null;
    target.tvBusinessSubStatus = null;
    target.llBusinessStatus = null;
    target.rlImg = null;
    target.tvKitchenName = null;
    target.tvEatTime = null;
    target.tvMoney = null;
    target.tvMoneyTip = null;
    target.llMoney = null;
    target.tvRedStatus = null;
    target.tvCollectionCount = null;
    target.tvKitchenAddressStatus = null;
    target.tvDistance = null;
    target.rlSearchCollect = null;
    target.tvRecommendKitchenName = null;
    target.tvRecommendKitchenDesc = null;
    target.tvRecommendKitchenRedStatus = null;
    target.tvRecommendKitchenGrayStatus = null;
    target.tvRecommendKitchenMoney = null;
    target.llRecommendDishMoney = null;
    target.tvRecommendKitchenAddressStatus = null;
    target.tvRecommendKitchenDistance = null;
    target.tvOutRange = null;
    target.rlRecommendKitchen = null;
    target.flActivity = null;
    target.mRecommendLayout = null;
  }
}
