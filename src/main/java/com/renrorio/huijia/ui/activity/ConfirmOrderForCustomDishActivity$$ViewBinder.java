/*
 * Binds each view field of ConfirmOrderForCustomDishActivity to its layout view by id, and clears
 * those fields again. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. For the four tappable ids (back arrow,
 * address row, eat-time row and pay button) it also attaches a debouncing listener that forwards
 * to the target's single onClick. unbind sets the same fields to null. bind must run after the
 * activity's layout is set, because every lookup is a required one.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ContainsEmojiEditText2;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FlowView;

/**
 * The type bound lets one binder serve the activity or any subclass of it, since every field is
 * reached through T rather than through a fixed class.
 */
public class ConfirmOrderForCustomDishActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.ConfirmOrderForCustomDishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout. The text
    // names both the field and the onClick method, so the error reports both bindings that depend
    // on the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks that the found view fits the field type, here ImageView, and reports the
    // field name if it does not.
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's DebouncingOnClickListener lets one click through and drops taps that come in
    // before it has been posted, so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // Title and description text views are filled from intent extras in the activity's initView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
    target.mCivImg = (CircularImageView) finder.castView(view, R.id.civ_img, "field 'mCivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The divider is stored as a plain View, so no cast is needed.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.custom_dish_name, "field 'mCustomDishName'");
    // The dish name, details and price fields all use the custom ContainsEmojiEditText2 type, and
    // the cast must match it exactly.
    target.mCustomDishName = (ContainsEmojiEditText2) finder.castView(view, R.id.custom_dish_name, "field 'mCustomDishName'");
    view = finder.findRequiredView(source, R.id.custom_dish_details, "field 'mCustomDishDetails'");
    target.mCustomDishDetails = (ContainsEmojiEditText2) finder.castView(view, R.id.custom_dish_details, "field 'mCustomDishDetails'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'mFlTag'");
    // The requirement-tag container is a FlowView. The activity clears it and refills it with
    // tappable tags when the tag list arrives.
    target.mFlTag = (FlowView) finder.castView(view, R.id.fl_tag, "field 'mFlTag'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = (TextView) finder.castView(view, R.id.tv_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'mTvYuan'");
    target.mTvYuan = (TextView) finder.castView(view, R.id.tv_yuan, "field 'mTvYuan'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.tv_address_title, "field 'mTvAddressTitle'");
    target.mTvAddressTitle = (TextView) finder.castView(view, R.id.tv_address_title, "field 'mTvAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_recommend, "field 'mTvAddressRecommend'");
    target.mTvAddressRecommend = (TextView) finder.castView(view, R.id.tv_address_recommend, "field 'mTvAddressRecommend'");
    view = finder.findRequiredView(source, R.id.iv_address_angle, "field 'mIvAddressAngle'");
    target.mIvAddressAngle = (ImageView) finder.castView(view, R.id.iv_address_angle, "field 'mIvAddressAngle'");
    view = finder.findRequiredView(source, R.id.tv_address_where, "field 'mTvAddressWhere'");
    target.mTvAddressWhere = (TextView) finder.castView(view, R.id.tv_address_where, "field 'mTvAddressWhere'");
    view = finder.findRequiredView(source, R.id.tv_address_tip, "field 'mTvAddressTip'");
    target.mTvAddressTip = (TextView) finder.castView(view, R.id.tv_address_tip, "field 'mTvAddressTip'");
    // Address header and content containers are bound separately so the activity can show the
    // prompt or the chosen address independently.
    view = finder.findRequiredView(source, R.id.rl_address_title, "field 'mRlAddressTitle'");
    target.mRlAddressTitle = (RelativeLayout) finder.castView(view, R.id.rl_address_title, "field 'mRlAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'");
    target.mTvAddressName = (TextView) finder.castView(view, R.id.tv_address_name, "field 'mTvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    target.mTvAddressPhone = (TextView) finder.castView(view, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_content, "field 'mRlAddressContent'");
    target.mRlAddressContent = (RelativeLayout) finder.castView(view, R.id.rl_address_content, "field 'mRlAddressContent'");
    // The address row is both a field and a click source, so it gets a listener like the back
    // arrow.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eat_time_title, "field 'mTvEatTimeTitle'");
    target.mTvEatTimeTitle = (TextView) finder.castView(view, R.id.tv_eat_time_title, "field 'mTvEatTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_eat_time, "field 'mTvEatTime'");
    target.mTvEatTime = (TextView) finder.castView(view, R.id.tv_eat_time, "field 'mTvEatTime'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_tip, "field 'mTvEatTimeTip'");
    target.mTvEatTimeTip = (TextView) finder.castView(view, R.id.tv_eat_time_tip, "field 'mTvEatTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_eat_time_gray, "field 'mTvEatTimeGray'");
    target.mTvEatTimeGray = (TextView) finder.castView(view, R.id.tv_eat_time_gray, "field 'mTvEatTimeGray'");
    // The eat-time row also forwards taps to onClick. There, the activity hides the keyboard and
    // requests the time list.
    view = finder.findRequiredView(source, R.id.ll_eat_time, "field 'mLlEatTime' and method 'onClick'");
    target.mLlEatTime = (LinearLayout) finder.castView(view, R.id.ll_eat_time, "field 'mLlEatTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and field keep their spelling as given, so layout and field names must change
    // together.
    view = finder.findRequiredView(source, R.id.costom_layout, "field 'mCostomLayout'");
    target.mCostomLayout = (LinearLayout) finder.castView(view, R.id.costom_layout, "field 'mCostomLayout'");
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    // The top placeholder is another plain View without a cast.
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_picc, "field 'mTvPicc'");
    target.mTvPicc = (TextView) finder.castView(view, R.id.tv_picc, "field 'mTvPicc'");
    view = finder.findRequiredView(source, R.id.ll_picc, "field 'mLlPicc'");
    target.mLlPicc = (LinearLayout) finder.castView(view, R.id.ll_picc, "field 'mLlPicc'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTvNeedPay'");
    target.mTvNeedPay = (TextView) finder.castView(view, R.id.tv_need_pay, "field 'mTvNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'");
    target.mTvNeedPayMoney = (TextView) finder.castView(view, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_benefit_money, "field 'mTvBenefitMoney'");
    target.mTvBenefitMoney = (TextView) finder.castView(view, R.id.tv_benefit_money, "field 'mTvBenefitMoney'");
    // The pay button is the last of the four click sources. Its tap starts validation and a
    // pre-check in the activity.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
    // The flowLayout id is bound as a LinearLayout; the activity fills it with one view per tip
    // amount.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    // The progress bar is hidden by the activity once a pre-check answer arrives or the network
    // check fails.
    target.mPbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    // The scroll view and the bottom bar are shown together after a successful pre-check.
    target.mSv = (ScrollView) finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.ll_distr_list, "field 'mLlDistrList'");
    target.mLlDistrList = (LinearLayout) finder.castView(view, R.id.ll_distr_list, "field 'mLlDistrList'");
    view = finder.findRequiredView(source, R.id.rl_distr_list, "field 'mRlDistrList'");
    target.mRlDistrList = (RelativeLayout) finder.castView(view, R.id.rl_distr_list, "field 'mRlDistrList'");
    view = finder.findRequiredView(source, R.id.custom_price, "field 'mCustomPrice'");
    // The price field is the same custom edit type as the name and details fields; the activity
    // parses its text as the food price.
    target.mCustomPrice = (ContainsEmojiEditText2) finder.castView(view, R.id.custom_price, "field 'mCustomPrice'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.need_pay_layout, "field 'mNeedPayLayout'");
    target.mNeedPayLayout = (RelativeLayout) finder.castView(view, R.id.need_pay_layout, "field 'mNeedPayLayout'");
    view = finder.findRequiredView(source, R.id.tv_dish_price, "field 'mDishPrice'");
    target.mDishPrice = (TextView) finder.castView(view, R.id.tv_dish_price, "field 'mDishPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = (RelativeLayout) finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.tip_fee, "field 'mTipFee'");
    // The tip amount text is the last binding, and unbind below clears the fields in the same
    // order.
    target.mTipFee = (TextView) finder.castView(view, R.id.tip_fee, "field 'mTipFee'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTitle = null;
    target.mCivImg = null;
    target.mContent = null;
    target.mViewLine = null;
    target.mCustomDishName = null;
    target.mCustomDishDetails = null;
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
    target.mFlowLayout = null;
    target.mPbLoading = null;
    target.mEmptyLayout = null;
    target.mSv = null;
    target.mLlDistrList = null;
    target.mRlDistrList = null;
    target.mCustomPrice = null;
    target.mTvCount = null;
    target.mNeedPayLayout = null;
    target.mDishPrice = null;
    target.mPriceLayout = null;
    target.mTipFee = null;
  }
}
