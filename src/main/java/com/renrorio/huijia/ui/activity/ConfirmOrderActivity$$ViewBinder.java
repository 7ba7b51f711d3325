/*
 * Looks up each view of the order-confirmation layout by its resource id and stores it in the
 * matching field of ConfirmOrderActivity, then clears those same fields again on unbind. bind is
 * reached through ButterKnife.bind(this) in the activity's onCreate, which runs after
 * setContentView, so every lookup searches the inflated layout. Both methods touch the same 53
 * fields in the same order. A field added to or removed from the activity must therefore be added
 * to or removed from both methods. Each field must also exist on the activity, with a type that
 * the view can be cast to, and must not be private, because it is assigned directly.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The bound type T extends ConfirmOrderActivity, so the same binder also serves a subclass of it.
 * Fields are written as target.field, which is why the activity declares them without the private
 * modifier.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView first looks the id up under source
   * and throws an IllegalStateException naming the quoted field if the layout has no such view.
   * castView then converts the view to the field's declared type and also throws, with the same
   * description, when the classes don't match. As a result, a layout edit that drops or retypes
   * one of these ids fails right here during onCreate, not later as a NullPointerException in a
   * click handler. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_eat_method, "field 'tvEatMethod'");
    target.tvEatMethod = finder.castView(view, R.id.tv_eat_method, "field 'tvEatMethod'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tv_gohome, "field 'tvGohome'");
    target.tvGohome = finder.castView(view, R.id.tv_gohome, "field 'tvGohome'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view = finder.findRequiredView(source, R.id.tv_address_title, "field 'tvAddressTitle'");
    target.tvAddressTitle = finder.castView(view, R.id.tv_address_title, "field 'tvAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_recommend, "field 'tvAddressRecommend'");
    target.tvAddressRecommend = finder.castView(view, R.id.tv_address_recommend, "field 'tvAddressRecommend'");
    view = finder.findRequiredView(source, R.id.iv_address_angle, "field 'ivAddressAngle'");
    target.ivAddressAngle = finder.castView(view, R.id.iv_address_angle, "field 'ivAddressAngle'");
    view = finder.findRequiredView(source, R.id.tv_address_where, "field 'tvAddressWhere'");
    target.tvAddressWhere = finder.castView(view, R.id.tv_address_where, "field 'tvAddressWhere'");
    view = finder.findRequiredView(source, R.id.tv_address_tip, "field 'tvAddressTip'");
    target.tvAddressTip = finder.castView(view, R.id.tv_address_tip, "field 'tvAddressTip'");
    view = finder.findRequiredView(source, R.id.rl_address_title, "field 'rlAddressTitle'");
    target.rlAddressTitle = finder.castView(view, R.id.rl_address_title, "field 'rlAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_content, "field 'rlAddressContent'");
    target.rlAddressContent = finder.castView(view, R.id.rl_address_content, "field 'rlAddressContent'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_title, "field 'tvEatTimeTitle'");
    target.tvEatTimeTitle = finder.castView(view, R.id.tv_eat_time_title, "field 'tvEatTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_eat_time, "field 'tvEatTime'");
    target.tvEatTime = finder.castView(view, R.id.tv_eat_time, "field 'tvEatTime'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_tip, "field 'tvEatTimeTip'");
    target.tvEatTimeTip = finder.castView(view, R.id.tv_eat_time_tip, "field 'tvEatTimeTip'");
    view = finder.findRequiredView(source, R.id.ll_eat_time, "field 'llEatTime'");
    target.llEatTime = finder.castView(view, R.id.ll_eat_time, "field 'llEatTime'");
    view = finder.findRequiredView(source, R.id.tv_have_word_title, "field 'tvHaveWordTitle'");
    target.tvHaveWordTitle = finder.castView(view, R.id.tv_have_word_title, "field 'tvHaveWordTitle'");
    view = finder.findRequiredView(source, R.id.tv_have_word, "field 'tvHaveWord'");
    target.tvHaveWord = finder.castView(view, R.id.tv_have_word, "field 'tvHaveWord'");
    view = finder.findRequiredView(source, R.id.rl_have_word, "field 'rlHaveWord'");
    target.rlHaveWord = finder.castView(view, R.id.rl_have_word, "field 'rlHaveWord'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
    target.tvCouponDesc = finder.castView(view, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    target.tvTicketTitle = finder.castView(view, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_desc, "field 'tvTicketDesc'");
    target.tvTicketDesc = finder.castView(view, R.id.tv_ticket_desc, "field 'tvTicketDesc'");
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = finder.findRequiredView(source, R.id.tv_balance_title, "field 'tvBalanceTitle'");
    target.tvBalanceTitle = finder.castView(view, R.id.tv_balance_title, "field 'tvBalanceTitle'");
    view = finder.findRequiredView(source, R.id.iv_balance_checkbox, "field 'ivBalanceCheckbox'");
    target.ivBalanceCheckbox = finder.castView(view, R.id.iv_balance_checkbox, "field 'ivBalanceCheckbox'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_dish_list, "field 'llDishList'");
    target.llDishList = finder.castView(view, R.id.ll_dish_list, "field 'llDishList'");
    view = finder.findRequiredView(source, R.id.rl_dish_list, "field 'rlDishList'");
    target.rlDishList = finder.castView(view, R.id.rl_dish_list, "field 'rlDishList'");
    view = finder.findRequiredView(source, R.id.ll_distr_list, "field 'llDistrList'");
    target.llDistrList = finder.castView(view, R.id.ll_distr_list, "field 'llDistrList'");
    view = finder.findRequiredView(source, R.id.rl_distr_list, "field 'rlDistrList'");
    target.rlDistrList = finder.castView(view, R.id.rl_distr_list, "field 'rlDistrList'");
    view = finder.findRequiredView(source, R.id.ll_coupon_list, "field 'llCouponList'");
    target.llCouponList = finder.castView(view, R.id.ll_coupon_list, "field 'llCouponList'");
    view = finder.findRequiredView(source, R.id.rl_coupon_list, "field 'rlCouponList'");
    target.rlCouponList = finder.castView(view, R.id.rl_coupon_list, "field 'rlCouponList'");
    view = finder.findRequiredView(source, R.id.tv_picc, "field 'tvPicc'");
    target.tvPicc = finder.castView(view, R.id.tv_picc, "field 'tvPicc'");
    view = finder.findRequiredView(source, R.id.ll_picc, "field 'llPicc'");
    target.llPicc = finder.castView(view, R.id.ll_picc, "field 'llPicc'");
    // The field sv binds to the id that is literally named sv. It is the scroll view that the
    // activity hides in initData and reveals after a successful pre-check.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'tvNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
    target.tvNeedPayMoney = finder.castView(view, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_benefit_money, "field 'tvBenefitMoney'");
    target.tvBenefitMoney = finder.castView(view, R.id.tv_benefit_money, "field 'tvBenefitMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // pbLoading and emptyLayout are bound like every other view. The activity switches between
    // them, and between sv and rlBottom, to show the loading, offline and content states.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_gray, "field 'tvEatTimeGray'");
    target.tvEatTimeGray = finder.castView(view, R.id.tv_eat_time_gray, "field 'tvEatTimeGray'");
    view = finder.findRequiredView(source, R.id.tv_have_word_tip, "field 'tvHaveWordTip'");
    target.tvHaveWordTip = finder.castView(view, R.id.tv_have_word_tip, "field 'tvHaveWordTip'");
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance'");
    target.rlBalance = finder.castView(view, R.id.rl_balance, "field 'rlBalance'");
    // These last two fields carry an m prefix that their ids lack. The quoted description follows
    // the field name, not the id, so a failure message for them names mSendTimeTip or
    // mIvBalanceBack.
    view = finder.findRequiredView(source, R.id.send_time_tip, "field 'mSendTimeTip'");
    target.mSendTimeTip = finder.castView(view, R.id.send_time_tip, "field 'mSendTimeTip'");
    view = finder.findRequiredView(source, R.id.iv_balance_back, "field 'mIvBalanceBack'");
    target.mIvBalanceBack = finder.castView(view, R.id.iv_balance_back, "field 'mIvBalanceBack'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the activity stops
   * holding references to the views. After this call, any code in the activity that reads one of
   * these views throws a NullPointerException. The order of the assignments has no effect.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEatMethod = null;
    target.tvSend = null;
    target.tvGohome = null;
    target.tvGet = null;
    target.tvAddressTitle = null;
    target.tvAddressRecommend = null;
    target.ivAddressAngle = null;
    target.tvAddressWhere = null;
    target.tvAddressTip = null;
    target.rlAddressTitle = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.rlAddressContent = null;
    target.tvEatTimeTitle = null;
    target.tvEatTime = null;
    target.tvEatTimeTip = null;
    target.llEatTime = null;
    target.tvHaveWordTitle = null;
    target.tvHaveWord = null;
    target.rlHaveWord = null;
    target.tvCouponTitle = null;
    target.tvCouponDesc = null;
    target.rlCoupon = null;
    target.tvTicketTitle = null;
    target.tvTicketDesc = null;
    target.rlTicket = null;
    target.tvBalanceTitle = null;
    target.ivBalanceCheckbox = null;
    target.tvBalance = null;
    target.llDishList = null;
    target.rlDishList = null;
    target.llDistrList = null;
    target.rlDistrList = null;
    target.llCouponList = null;
    target.rlCouponList = null;
    target.tvPicc = null;
    target.llPicc = null;
    target.sv = null;
    target.tvNeedPay = null;
    target.tvNeedPayMoney = null;
    target.tvBenefitMoney = null;
    target.tvPay = null;
    target.pbLoading = null;
    target.emptyLayout = null;
    target.rlBottom = null;
    target.tvEatTimeGray = null;
    target.tvHaveWordTip = null;
    target.rlBalance = null;
    target.mSendTimeTip = null;
    target.mIvBalanceBack = null;
  }
}
