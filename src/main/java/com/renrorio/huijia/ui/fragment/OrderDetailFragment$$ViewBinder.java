/*
 * Wires each view field of an OrderDetailFragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every resource id in source and fails if an id is absent. It
 * then casts the view to the field's declared type and assigns it. unbind sets the same
 * twenty-eight fields back to null. OrderDetailFragment reaches this class through
 * ButterKnife.bind and ButterKnife.unbind, so its fields are usable only between those two calls.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;

/**
 * Generic over T, so the same binder serves OrderDetailFragment and any subclass of it. It assigns
 * the fragment's package-access fields directly, which works because both classes share a package.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder: each lookup overwrites it before the cast or direct assignment
    // that follows.
    View view;
    // The quoted description only names the field in the error raised when the id is missing or
    // the cast fails. Changing it does not change binding. Every lookup here is required, so a
    // layout lacking any one of these ids makes bind fail instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.civ_kitchen_image, "field 'civKitchenImage'");
    target.civKitchenImage = (CircularImageView) finder.castView(view, R.id.civ_kitchen_image, "field 'civKitchenImage'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = (TextView) finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_tip, "field 'tvKitchenTip'");
    target.tvKitchenTip = (TextView) finder.castView(view, R.id.tv_kitchen_tip, "field 'tvKitchenTip'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.ll_dish_container, "field 'llDishContainer'");
    target.llDishContainer = (LinearLayout) finder.castView(view, R.id.ll_dish_container, "field 'llDishContainer'");
    view = finder.findRequiredView(source, R.id.ll_fee_container, "field 'llFeeContainer'");
    target.llFeeContainer = (LinearLayout) finder.castView(view, R.id.ll_fee_container, "field 'llFeeContainer'");
    view = finder.findRequiredView(source, R.id.tv_real_fee_tip, "field 'tvRealFeeTip'");
    target.tvRealFeeTip = (TextView) finder.castView(view, R.id.tv_real_fee_tip, "field 'tvRealFeeTip'");
    view = finder.findRequiredView(source, R.id.tv_real_fee, "field 'tvRealFee'");
    target.tvRealFee = (TextView) finder.castView(view, R.id.tv_real_fee, "field 'tvRealFee'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_tip, "field 'tvLeaveMsgTip'");
    target.tvLeaveMsgTip = (TextView) finder.castView(view, R.id.tv_leave_msg_tip, "field 'tvLeaveMsgTip'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'");
    target.tvLeaveMsg = (TextView) finder.castView(view, R.id.tv_leave_msg, "field 'tvLeaveMsg'");
    view = finder.findRequiredView(source, R.id.ll_leave_msg, "field 'llLeaveMsg'");
    target.llLeaveMsg = (LinearLayout) finder.castView(view, R.id.ll_leave_msg, "field 'llLeaveMsg'");
    view = finder.findRequiredView(source, R.id.ll_info_container, "field 'llInfoContainer'");
    target.llInfoContainer = (LinearLayout) finder.castView(view, R.id.ll_info_container, "field 'llInfoContainer'");
    view = finder.findRequiredView(source, R.id.tv_picc, "field 'tvPicc'");
    target.tvPicc = (TextView) finder.castView(view, R.id.tv_picc, "field 'tvPicc'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket'");
    target.ivRedPacket = (ImageView) finder.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'");
    // The divider fields are declared as plain View, so the found view is stored without a cast.
    // The same holds for dividerExtraFee, dividerFee and dividerPicc below.
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.bottomDivider = view;
    view = finder.findRequiredView(source, R.id.tv_left_next, "field 'tvLeftNext'");
    target.tvLeftNext = (TextView) finder.castView(view, R.id.tv_left_next, "field 'tvLeftNext'");
    view = finder.findRequiredView(source, R.id.tv_right_next, "field 'tvRightNext'");
    target.tvRightNext = (TextView) finder.castView(view, R.id.tv_right_next, "field 'tvRightNext'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rl_kitchen, "field 'rlKitchen'");
    target.rlKitchen = (RelativeLayout) finder.castView(view, R.id.rl_kitchen, "field 'rlKitchen'");
    view = finder.findRequiredView(source, R.id.divider_extra_fee, "field 'dividerExtraFee'");
    target.dividerExtraFee = view;
    view = finder.findRequiredView(source, R.id.ll_extra_fee_container, "field 'llExtraFeeContainer'");
    target.llExtraFeeContainer = (LinearLayout) finder.castView(view, R.id.ll_extra_fee_container, "field 'llExtraFeeContainer'");
    view = finder.findRequiredView(source, R.id.divider_fee, "field 'dividerFee'");
    target.dividerFee = view;
    view = finder.findRequiredView(source, R.id.divider_picc, "field 'dividerPicc'");
    target.dividerPicc = view;
    view = finder.findRequiredView(source, R.id.tv_refuse_tip, "field 'tvRefuseTip'");
    target.tvRefuseTip = (TextView) finder.castView(view, R.id.tv_refuse_tip, "field 'tvRefuseTip'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
    target.tvRefuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    view = finder.findRequiredView(source, R.id.ll_refuse, "field 'llRefuse'");
    target.llRefuse = (LinearLayout) finder.castView(view, R.id.ll_refuse, "field 'llRefuse'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the fragment holds no view references
   * after its view is torn down. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.civKitchenImage = null;
    target.tvKitchenName = null;
    target.tvKitchenTip = null;
    target.ivArrow = null;
    target.llDishContainer = null;
    target.llFeeContainer = null;
    target.tvRealFeeTip = null;
    target.tvRealFee = null;
    target.tvLeaveMsgTip = null;
    target.tvLeaveMsg = null;
    target.llLeaveMsg = null;
    target.llInfoContainer = null;
    target.tvPicc = null;
    target.emptyLayout = null;
    target.pbLoading = null;
    target.ivRedPacket = null;
    target.bottomDivider = null;
    target.tvLeftNext = null;
    target.tvRightNext = null;
    target.rlBottom = null;
    target.rlKitchen = null;
    target.dividerExtraFee = null;
    target.llExtraFeeContainer = null;
    target.dividerFee = null;
    target.dividerPicc = null;
    target.tvRefuseTip = null;
    target.tvRefuse = null;
    target.llRefuse = null;
  }
}
