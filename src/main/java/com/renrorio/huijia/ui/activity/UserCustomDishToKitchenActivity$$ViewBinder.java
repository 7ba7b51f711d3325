/*
 * Connects each @Bind field of the custom-dish order activity to its view in the inflated layout,
 * and later clears those links. bind looks up every id in source through the finder, casts the
 * result to the field's declared type and stores it on the target. unbind sets the same 36 fields
 * back to null. bind must run only after a layout holding all these ids is in place, because every
 * lookup is required.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * T is bounded by the activity, so this binder serves that activity or any subclass of it. Fields
 * are written directly as target.mX, so they must stay visible within this package.
 */
public class UserCustomDishToKitchenActivity$$ViewBinder<T extends UserCustomDishToKitchenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, which is the activity itself when this is reached through
   * ButterKnife.bind(this). Each field takes two steps: findRequiredView throws if the id is
   * absent, and castView throws if the view is not of the field's type. The quoted description
   * names the field in that error. A failure partway through leaves the earlier fields set and the
   * later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds only the most recently found view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The view behind civ_img must be a CircularImageView or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
    target.mCivImg = finder.castView(view, R.id.civ_img, "field 'mCivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // mViewLine is declared as a plain View, so no cast is needed and the found view is stored as
    // it is.
    target.mViewLine = view;
    // The lookup uses the id custom_dish_name. The field name mIEtUserCallBackPhone appears only
    // in the error description.
    view = finder.findRequiredView(source, R.id.custom_dish_name, "field 'mIEtUserCallBackPhone'");
    target.mIEtUserCallBackPhone = finder.castView(view, R.id.custom_dish_name, "field 'mIEtUserCallBackPhone'");
    view = finder.findRequiredView(source, R.id.custom_dish_details, "field 'mIEtUserCallbackEdit'");
    target.mIEtUserCallbackEdit = finder.castView(view, R.id.custom_dish_details, "field 'mIEtUserCallbackEdit'");
    // fl_tag must resolve to a FlowView, the app's own view type, for this cast to succeed.
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'mFlTag'");
    target.mFlTag = finder.castView(view, R.id.fl_tag, "field 'mFlTag'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'mTvYuan'");
    target.mTvYuan = finder.castView(view, R.id.tv_yuan, "field 'mTvYuan'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.tv_address_title, "field 'mTvAddressTitle'");
    target.mTvAddressTitle = finder.castView(view, R.id.tv_address_title, "field 'mTvAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_recommend, "field 'mTvAddressRecommend'");
    target.mTvAddressRecommend = finder.castView(view, R.id.tv_address_recommend, "field 'mTvAddressRecommend'");
    view = finder.findRequiredView(source, R.id.iv_address_angle, "field 'mIvAddressAngle'");
    target.mIvAddressAngle = finder.castView(view, R.id.iv_address_angle, "field 'mIvAddressAngle'");
    view = finder.findRequiredView(source, R.id.tv_address_where, "field 'mTvAddressWhere'");
    target.mTvAddressWhere = finder.castView(view, R.id.tv_address_where, "field 'mTvAddressWhere'");
    view = finder.findRequiredView(source, R.id.tv_address_tip, "field 'mTvAddressTip'");
    target.mTvAddressTip = finder.castView(view, R.id.tv_address_tip, "field 'mTvAddressTip'");
    view = finder.findRequiredView(source, R.id.rl_address_title, "field 'mRlAddressTitle'");
    target.mRlAddressTitle = finder.castView(view, R.id.rl_address_title, "field 'mRlAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'");
    target.mTvAddressName = finder.castView(view, R.id.tv_address_name, "field 'mTvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    target.mTvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_content, "field 'mRlAddressContent'");
    target.mRlAddressContent = finder.castView(view, R.id.rl_address_content, "field 'mRlAddressContent'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress'");
    target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_title, "field 'mTvEatTimeTitle'");
    target.mTvEatTimeTitle = finder.castView(view, R.id.tv_eat_time_title, "field 'mTvEatTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_eat_time, "field 'mTvEatTime'");
    target.mTvEatTime = finder.castView(view, R.id.tv_eat_time, "field 'mTvEatTime'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_tip, "field 'mTvEatTimeTip'");
    target.mTvEatTimeTip = finder.castView(view, R.id.tv_eat_time_tip, "field 'mTvEatTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_gray, "field 'mTvEatTimeGray'");
    target.mTvEatTimeGray = finder.castView(view, R.id.tv_eat_time_gray, "field 'mTvEatTimeGray'");
    view = finder.findRequiredView(source, R.id.ll_eat_time, "field 'mLlEatTime'");
    target.mLlEatTime = finder.castView(view, R.id.ll_eat_time, "field 'mLlEatTime'");
    // The id is spelled costom_layout, and lookups match the id exactly as declared in R.
    view = finder.findRequiredView(source, R.id.costom_layout, "field 'mCostomLayout'");
    target.mCostomLayout = finder.castView(view, R.id.costom_layout, "field 'mCostomLayout'");
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    // This is another plain View field, stored without a cast like mViewLine.
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_picc, "field 'mTvPicc'");
    target.mTvPicc = finder.castView(view, R.id.tv_picc, "field 'mTvPicc'");
    view = finder.findRequiredView(source, R.id.ll_picc, "field 'mLlPicc'");
    target.mLlPicc = finder.castView(view, R.id.ll_picc, "field 'mLlPicc'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTvNeedPay'");
    target.mTvNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'mTvNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'");
    target.mTvNeedPayMoney = finder.castView(view, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_benefit_money, "field 'mTvBenefitMoney'");
    target.mTvBenefitMoney = finder.castView(view, R.id.tv_benefit_money, "field 'mTvBenefitMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    // This is the last lookup. If every lookup above succeeded, all 36 target fields are non-null
    // when bind returns.
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
  }

  /**
   * Drops all 36 references in the same order bind set them, so the target no longer holds its
   * views. Any of these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCivImg = null;
    target.mTvContent = null;
    target.mViewLine = null;
    target.mIEtUserCallBackPhone = null;
    target.mIEtUserCallbackEdit = null;
    target.mFlTag = null;
    target.mTvText = null;
    target.mTvYuan = null;
    target.mTvHint = null;
    target.mTvAddressTitle = null;
    target.mTvAddressRecommend = null;
    target.mIvAddressAngle = null;
    target.mTvAddressWhere = null;
    target.mTvAddressTip = null;
    target.mRlAddressTitle = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mRlAddressContent = null;
    target.mRlAddress = null;
    target.mTvEatTimeTitle = null;
    target.mTvEatTime = null;
    target.mTvEatTimeTip = null;
    target.mTvEatTimeGray = null;
    target.mLlEatTime = null;
    target.mCostomLayout = null;
    target.mViewPlaceholderTop = null;
    target.mTvPicc = null;
    target.mLlPicc = null;
    target.mTvNeedPay = null;
    target.mTvNeedPayMoney = null;
    target.mTvBenefitMoney = null;
    target.mTvPay = null;
    target.mRlBottom = null;
  }
}
