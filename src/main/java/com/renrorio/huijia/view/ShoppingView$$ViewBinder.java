/*
 * Copies views out of an inflated layout into the matching fields of a ShoppingView, and later
 * clears them again. bind looks up each id in source through the ButterKnife finder and assigns
 * the result. unbind sets every one of those fields back to null. The ids and field names here
 * must stay in step with the @Bind annotations on ShoppingView and with its layout. A field added
 * there without a lookup here is never assigned and stays null.
 */
package com.renrorio.huijia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ShoppingView$$ViewBinder<T extends ShoppingView> implements ButterKnife.ViewBinder<T> {
  /**
   * ShoppingView calls ButterKnife.bind(this, view) right after inflating its layout, so source is
   * that inflated view. Every lookup is required. An id missing from the layout stops bind with an
   * exception, and the third argument names the field in that message. Fields bound before the
   * failure keep their views and the rest stay null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each view is assigned before the next lookup
    // replaces it.
    View view;
    // fullMaskView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.full_mask_view, "field 'fullMaskView'");
    target.fullMaskView = view;
    // Each field typed more narrowly than View goes through castView. A layout element of a
    // different class makes bind fail here rather than leave a wrongly typed reference.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    target.tvMoneyYuan = finder.castView(view, R.id.tv_money_yuan, "field 'tvMoneyYuan'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.rl_basket, "field 'rlBasket'");
    target.rlBasket = finder.castView(view, R.id.rl_basket, "field 'rlBasket'");
    view = finder.findRequiredView(source, R.id.tv_dish_count, "field 'tvDishCount'");
    target.tvDishCount = finder.castView(view, R.id.tv_dish_count, "field 'tvDishCount'");
    view = finder.findRequiredView(source, R.id.iv_clear_dish, "field 'ivClearDish'");
    target.ivClearDish = finder.castView(view, R.id.iv_clear_dish, "field 'ivClearDish'");
    view = finder.findRequiredView(source, R.id.tv_clear_dish, "field 'tvClearDish'");
    target.tvClearDish = finder.castView(view, R.id.tv_clear_dish, "field 'tvClearDish'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    // lvDish has to be a ListView, because ShoppingView.initView sets its adapter right after this
    // bind returns.
    view = finder.findRequiredView(source, R.id.lv_dish, "field 'lvDish'");
    target.lvDish = finder.castView(view, R.id.lv_dish, "field 'lvDish'");
    view = finder.findRequiredView(source, R.id.tv_picc, "field 'tvPicc'");
    target.tvPicc = finder.castView(view, R.id.tv_picc, "field 'tvPicc'");
    view = finder.findRequiredView(source, R.id.ll_picc, "field 'llPicc'");
    target.llPicc = finder.castView(view, R.id.ll_picc, "field 'llPicc'");
    view = finder.findRequiredView(source, R.id.tv_money_text, "field 'tvMoneyText'");
    target.tvMoneyText = finder.castView(view, R.id.tv_money_text, "field 'tvMoneyText'");
    view = finder.findRequiredView(source, R.id.tv_shopping_view_money, "field 'tvShoppingViewMoney'");
    target.tvShoppingViewMoney = finder.castView(view, R.id.tv_shopping_view_money, "field 'tvShoppingViewMoney'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.ll_dish_layout, "field 'llDishLayout'");
    target.llDishLayout = finder.castView(view, R.id.ll_dish_layout, "field 'llDishLayout'");
    view = finder.findRequiredView(source, R.id.rl_detail_bottom, "field 'rlDetailBottom'");
    target.rlDetailBottom = finder.castView(view, R.id.rl_detail_bottom, "field 'rlDetailBottom'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = finder.castView(view, R.id.iv_cart, "field 'ivCart'");
    view = finder.findRequiredView(source, R.id.tv_basket, "field 'tvBasket'");
    target.tvBasket = finder.castView(view, R.id.tv_basket, "field 'tvBasket'");
    // viewShadow is also a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.viewShadow = view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tv_benefit_money, "field 'tvBenefitMoney'");
    target.tvBenefitMoney = finder.castView(view, R.id.tv_benefit_money, "field 'tvBenefitMoney'");
    view = finder.findRequiredView(source, R.id.tv_start_money, "field 'tvStartMoney'");
    target.tvStartMoney = finder.castView(view, R.id.tv_start_money, "field 'tvStartMoney'");
    view = finder.findRequiredView(source, R.id.tv_start_money_normal, "field 'tvStartMoneyNormal'");
    target.tvStartMoneyNormal = finder.castView(view, R.id.tv_start_money_normal, "field 'tvStartMoneyNormal'");
    view = finder.findRequiredView(source, R.id.tv_confirm_out, "field 'tvConfirmOut'");
    target.tvConfirmOut = finder.castView(view, R.id.tv_confirm_out, "field 'tvConfirmOut'");
    view = finder.findRequiredView(source, R.id.ll_confirm_out, "field 'llConfirmOut'");
    target.llConfirmOut = finder.castView(view, R.id.ll_confirm_out, "field 'llConfirmOut'");
    view = finder.findRequiredView(source, R.id.rl_collect_share, "field 'rlCollectShare'");
    target.rlCollectShare = finder.castView(view, R.id.rl_collect_share, "field 'rlCollectShare'");
    // tvCouponUsable and tvCouponUsable1 are HJTextView fields, so the layout elements with these
    // two ids must be of that class.
    view = finder.findRequiredView(source, R.id.tv_coupon_usable, "field 'tvCouponUsable'");
    target.tvCouponUsable = finder.castView(view, R.id.tv_coupon_usable, "field 'tvCouponUsable'");
    view = finder.findRequiredView(source, R.id.tv_coupon_usable1, "field 'tvCouponUsable1'");
    target.tvCouponUsable1 = finder.castView(view, R.id.tv_coupon_usable1, "field 'tvCouponUsable1'");
    // The field name mMoneyHint does not follow the id tv_money_hint. The quoted string only
    // labels the field in the error message.
    view = finder.findRequiredView(source, R.id.tv_money_hint, "field 'mMoneyHint'");
    target.mMoneyHint = finder.castView(view, R.id.tv_money_hint, "field 'mMoneyHint'");
  }

  /**
   * Drops each reference taken in bind, in the same order, so the target no longer holds the
   * inflated views. After this, any ShoppingView method that reaches these fields fails on null
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.fullMaskView = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.tvMoneyYuan = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.rlBasket = null;
    target.tvDishCount = null;
    target.ivClearDish = null;
    target.tvClearDish = null;
    target.ivDown = null;
    target.lvDish = null;
    target.tvPicc = null;
    target.llPicc = null;
    target.tvMoneyText = null;
    target.tvShoppingViewMoney = null;
    target.tvOk = null;
    target.llDishLayout = null;
    target.rlDetailBottom = null;
    target.ivCart = null;
    target.tvBasket = null;
    target.viewShadow = null;
    target.rlBottom = null;
    target.tvBenefitMoney = null;
    target.tvStartMoney = null;
    target.tvStartMoneyNormal = null;
    target.tvConfirmOut = null;
    target.llConfirmOut = null;
    target.rlCollectShare = null;
    target.tvCouponUsable = null;
    target.tvCouponUsable1 = null;
    target.mMoneyHint = null;
  }
}
