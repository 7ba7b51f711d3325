/*
 * Copies each layout view that DishDetailActivity marks with a binding annotation into its
 * matching field, and clears those fields again. bind looks up every id in source through the
 * ButterKnife Finder, which throws when the id is missing. It then casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. The list in
 * both methods must stay in step with the activity's annotated fields, because every binding here
 * is required and none is optional.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * Lives in the activity's package so it can assign the activity's package-private view fields
 * directly. T is bounded by DishDetailActivity so every field name below resolves at compile time.
 */
public class DishDetailActivity$$ViewBinder<T extends DishDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each Finder call is the text used in the exception message when the
   * lookup or cast fails, for example "field 'tvRicePrice'". That names the field rather than the
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value only lives between a findRequiredView call
    // and the assignment that follows it.
    View view;
    // Lookups run strictly in this order. If R.id.tv_rice_price is absent the exception ends
    // binding at once, so no later field is assigned. If a later id is the one missing, the fields
    // set before it keep their views and the rest stay null.
    view = finder.findRequiredView(source, R.id.tv_rice_price, "field 'tvRicePrice'");
    // castView checks the found view against the type of tvRicePrice and throws with the same
    // description when it does not match.
    target.tvRicePrice = finder.castView(view, R.id.tv_rice_price, "field 'tvRicePrice'");
    view = finder.findRequiredView(source, R.id.tv_comment_text, "field 'tvCommentText'");
    target.tvCommentText = finder.castView(view, R.id.tv_comment_text, "field 'tvCommentText'");
    // viewShowFloatLine is declared as a plain View, so it is stored without a cast. The
    // activity's scroll listener reads its Y position and height to decide when the floating dish
    // bar appears.
    view = finder.findRequiredView(source, R.id.view_show_float_line, "field 'viewShowFloatLine'");
    target.viewShowFloatLine = view;
    // floatDishView must be the custom floating bar type in the layout, or the cast throws. The
    // scroll listener calls its show and dismiss methods.
    view = finder.findRequiredView(source, R.id.float_dish_view, "field 'floatDishView'");
    target.floatDishView = finder.castView(view, R.id.float_dish_view, "field 'floatDishView'");
    view = finder.findRequiredView(source, R.id.tv_dish_tag, "field 'tvDishTag'");
    target.tvDishTag = finder.castView(view, R.id.tv_dish_tag, "field 'tvDishTag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    // Like viewShowFloatLine, viewDividerLine is typed as View and needs no cast.
    view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.viewDividerLine = view;
    view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    view = finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, R.id.tv_time_title, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_tmr, "field 'tvTmr'");
    target.tvTmr = finder.castView(view, R.id.tv_tmr, "field 'tvTmr'");
    view = finder.findRequiredView(source, R.id.tv_tod, "field 'tvTod'");
    target.tvTod = finder.castView(view, R.id.tv_tod, "field 'tvTod'");
    view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
    target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
    view = finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'");
    target.ivBook = finder.castView(view, R.id.iv_book, "field 'ivBook'");
    // cvChoice is the activity's quantity selector. handleClearDish writes its count and notice
    // text.
    view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
    target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
    view = finder.findRequiredView(source, R.id.fl_activity, "field 'flActivity'");
    target.flActivity = finder.castView(view, R.id.fl_activity, "field 'flActivity'");
    view = finder.findRequiredView(source, R.id.rl_activity, "field 'rlActivity'");
    target.rlActivity = finder.castView(view, R.id.rl_activity, "field 'rlActivity'");
    view = finder.findRequiredView(source, R.id.tv_dish_desc_title, "field 'tvDishDescTitle'");
    target.tvDishDescTitle = finder.castView(view, R.id.tv_dish_desc_title, "field 'tvDishDescTitle'");
    view = finder.findRequiredView(source, R.id.tv_dish_desc, "field 'tvDishDesc'");
    target.tvDishDesc = finder.castView(view, R.id.tv_dish_desc, "field 'tvDishDesc'");
    view = finder.findRequiredView(source, R.id.tv_dish_material_title, "field 'tvDishMaterialTitle'");
    target.tvDishMaterialTitle = finder.castView(view, R.id.tv_dish_material_title, "field 'tvDishMaterialTitle'");
    view = finder.findRequiredView(source, R.id.ll_material, "field 'llMaterial'");
    target.llMaterial = finder.castView(view, R.id.ll_material, "field 'llMaterial'");
    view = finder.findRequiredView(source, R.id.rl_dish_material, "field 'rlDishMaterial'");
    target.rlDishMaterial = finder.castView(view, R.id.rl_dish_material, "field 'rlDishMaterial'");
    view = finder.findRequiredView(source, R.id.tv_dish_tag_title, "field 'tvDishTagTitle'");
    target.tvDishTagTitle = finder.castView(view, R.id.tv_dish_tag_title, "field 'tvDishTagTitle'");
    view = finder.findRequiredView(source, R.id.fl_dish_tag, "field 'flDishTag'");
    target.flDishTag = finder.castView(view, R.id.fl_dish_tag, "field 'flDishTag'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_data_title, "field 'tvKitchenDataTitle'");
    target.tvKitchenDataTitle = finder.castView(view, R.id.tv_kitchen_data_title, "field 'tvKitchenDataTitle'");
    // civImg must be a CircularImageView in the layout for the following cast to succeed.
    view = finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
    target.civImg = finder.castView(view, R.id.civ_img, "field 'civImg'");
    // The id here is img_tag while the field is civImgTag. The description string follows the
    // field name, so an error names civImgTag.
    view = finder.findRequiredView(source, R.id.img_tag, "field 'civImgTag'");
    target.civImgTag = finder.castView(view, R.id.img_tag, "field 'civImgTag'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_cooker_name, "field 'tvCookerName'");
    target.tvCookerName = finder.castView(view, R.id.tv_cooker_name, "field 'tvCookerName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.tv_month_sale_num, "field 'tvMonthSaleNum'");
    target.tvMonthSaleNum = finder.castView(view, R.id.tv_month_sale_num, "field 'tvMonthSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_month_sale_text, "field 'tvMonthSaleText'");
    target.tvMonthSaleText = finder.castView(view, R.id.tv_month_sale_text, "field 'tvMonthSaleText'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'tvPraiseNum'");
    target.tvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'tvPraiseNum'");
    view = finder.findRequiredView(source, R.id.tv_praise_text, "field 'tvPraiseText'");
    target.tvPraiseText = finder.castView(view, R.id.tv_praise_text, "field 'tvPraiseText'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.tv_collect_text, "field 'tvCollectText'");
    target.tvCollectText = finder.castView(view, R.id.tv_collect_text, "field 'tvCollectText'");
    view = finder.findRequiredView(source, R.id.tv_recommend_dish_title, "field 'tvRecommendDishTitle'");
    target.tvRecommendDishTitle = finder.castView(view, R.id.tv_recommend_dish_title, "field 'tvRecommendDishTitle'");
    view = finder.findRequiredView(source, R.id.ll_recommend_dish_container, "field 'llRecommendDishContainer'");
    target.llRecommendDishContainer = finder.castView(view, R.id.ll_recommend_dish_container, "field 'llRecommendDishContainer'");
    view = finder.findRequiredView(source, R.id.ll_recommend_dish, "field 'llRecommendDish'");
    target.llRecommendDish = finder.castView(view, R.id.ll_recommend_dish, "field 'llRecommendDish'");
    view = finder.findRequiredView(source, R.id.kitchen_title, "field 'kitchenTitle'");
    target.kitchenTitle = finder.castView(view, R.id.kitchen_title, "field 'kitchenTitle'");
    // This id is written in camelCase, unlike the snake_case ids around it. The R.id reference
    // must match the layout exactly.
    view = finder.findRequiredView(source, R.id.shoppingView, "field 'shoppingView'");
    target.shoppingView = finder.castView(view, R.id.shoppingView, "field 'shoppingView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.ll_img_container, "field 'llImgContainer'");
    target.llImgContainer = finder.castView(view, R.id.ll_img_container, "field 'llImgContainer'");
    view = finder.findRequiredView(source, R.id.rl_dish_tag, "field 'rlDishTag'");
    target.rlDishTag = finder.castView(view, R.id.rl_dish_tag, "field 'rlDishTag'");
    view = finder.findRequiredView(source, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    target.tvGoKitchen = finder.castView(view, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    view = finder.findRequiredView(source, R.id.ll_dish_detail, "field 'llDishDetail'");
    target.llDishDetail = finder.castView(view, R.id.ll_dish_detail, "field 'llDishDetail'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    // lvComment is cast to the activity's scroll-friendly list type, which receives the comment
    // adapter.
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // svContainer has to be an ObservableScrollView, since the activity registers its scroll
    // listener on that type.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
    target.tvSeeMore = finder.castView(view, R.id.tv_see_more, "field 'tvSeeMore'");
    view = finder.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore'");
    target.llSeeMore = finder.castView(view, R.id.ll_see_more, "field 'llSeeMore'");
    view = finder.findRequiredView(source, R.id.ll_kitchen_detail, "field 'llKitchenDetail'");
    target.llKitchenDetail = finder.castView(view, R.id.ll_kitchen_detail, "field 'llKitchenDetail'");
    view = finder.findRequiredView(source, R.id.iv_have_content_checkbox, "field 'ivHaveContentCheckbox'");
    target.ivHaveContentCheckbox = finder.castView(view, R.id.iv_have_content_checkbox, "field 'ivHaveContentCheckbox'");
    view = finder.findRequiredView(source, R.id.ll_see_have_content, "field 'llSeeHaveContent'");
    target.llSeeHaveContent = finder.castView(view, R.id.ll_see_have_content, "field 'llSeeHaveContent'");
    view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
    view = finder.findRequiredView(source, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    target.tvSpecialDesc = finder.castView(view, R.id.tv_special_desc, "field 'tvSpecialDesc'");
    // mBottomLogoLayout is the last binding. The comment callback shows it only once every comment
    // has been loaded.
    view = finder.findRequiredView(source, R.id.bottom_logo_layout, "field 'mBottomLogoLayout'");
    target.mBottomLogoLayout = finder.castView(view, R.id.bottom_logo_layout, "field 'mBottomLogoLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this call, code in the activity
   * that still dereferences one of these fields gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    // Clearing the references drops this target's hold on the inflated views. A new bind call is
    // needed before the fields can be used again.
    target.tvRicePrice = null;
    target.tvCommentText = null;
    target.viewShowFloatLine = null;
    target.floatDishView = null;
    target.tvDishTag = null;
    target.tvName = null;
    target.tvStock = null;
    target.viewDividerLine = null;
    target.tvEatnum = null;
    target.tvTimeTitle = null;
    target.tvTmr = null;
    target.tvTod = null;
    target.tvDishMoney = null;
    target.ivBook = null;
    target.cvChoice = null;
    target.flActivity = null;
    target.rlActivity = null;
    target.tvDishDescTitle = null;
    target.tvDishDesc = null;
    target.tvDishMaterialTitle = null;
    target.llMaterial = null;
    target.rlDishMaterial = null;
    target.tvDishTagTitle = null;
    target.flDishTag = null;
    target.tvKitchenDataTitle = null;
    target.civImg = null;
    target.civImgTag = null;
    target.tvKitchenName = null;
    target.tvCookerName = null;
    target.rbStar = null;
    target.tvStar = null;
    target.tvMonthSaleNum = null;
    target.tvMonthSaleText = null;
    target.tvPraiseNum = null;
    target.tvPraiseText = null;
    target.tvCollectNum = null;
    target.tvCollectText = null;
    target.tvRecommendDishTitle = null;
    target.llRecommendDishContainer = null;
    target.llRecommendDish = null;
    target.kitchenTitle = null;
    target.shoppingView = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.rlImg = null;
    target.llImgContainer = null;
    target.rlDishTag = null;
    target.tvGoKitchen = null;
    target.llDishDetail = null;
    target.tvCommentTitle = null;
    target.lvComment = null;
    target.llComment = null;
    target.svContainer = null;
    target.tvSeeMore = null;
    target.llSeeMore = null;
    target.llKitchenDetail = null;
    target.ivHaveContentCheckbox = null;
    target.llSeeHaveContent = null;
    target.tvPreMoney = null;
    target.tvSpecialDesc = null;
    target.mBottomLogoLayout = null;
  }
}
