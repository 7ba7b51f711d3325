/*
 * Wires the activity's fields to views in its layout and clears them again. bind gets a
 * ButterKnife Finder and a source, which is the object whose view tree is searched. For each field
 * it looks the id up with findRequiredView, narrows the result to the field's declared type with
 * castView, and assigns it on target. unbind sets the same twenty fields back to null. bind has to
 * run after the activity's layout is set, because every lookup here is required.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyCouponTicketActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.MyCouponTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string on each lookup names the field, so a failure can say which binding broke. A
   * missing id, or a view of the wrong type, stops binding with an exception instead of leaving
   * the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the assignment into target keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code_ok, "field 'tvCodeOk'");
    target.tvCodeOk = finder.castView(view, R.id.tv_code_ok, "field 'tvCodeOk'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.iv_ticket_question, "field 'ivTicketQuestion'");
    target.ivTicketQuestion = finder.castView(view, R.id.iv_ticket_question, "field 'ivTicketQuestion'");
    view = finder.findRequiredView(source, R.id.tv_see_old_ticket, "field 'tvSeeOldTicket'");
    target.tvSeeOldTicket = finder.castView(view, R.id.tv_see_old_ticket, "field 'tvSeeOldTicket'");
    view = finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket'");
    target.llTicket = finder.castView(view, R.id.ll_ticket, "field 'llTicket'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.iv_coupon_question, "field 'ivCouponQuestion'");
    target.ivCouponQuestion = finder.castView(view, R.id.iv_coupon_question, "field 'ivCouponQuestion'");
    view = finder.findRequiredView(source, R.id.tv_see_old_coupon, "field 'tvSeeOldCoupon'");
    target.tvSeeOldCoupon = finder.castView(view, R.id.tv_see_old_coupon, "field 'tvSeeOldCoupon'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.tv_ticket_question, "field 'tvTicketQuestion'");
    target.tvTicketQuestion = finder.castView(view, R.id.tv_ticket_question, "field 'tvTicketQuestion'");
    view = finder.findRequiredView(source, R.id.tv_coupon_question, "field 'tvCouponQuestion'");
    target.tvCouponQuestion = finder.castView(view, R.id.tv_coupon_question, "field 'tvCouponQuestion'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.ll_ticket_question, "field 'llTicketQuestion'");
    target.llTicketQuestion = finder.castView(view, R.id.ll_ticket_question, "field 'llTicketQuestion'");
    view = finder.findRequiredView(source, R.id.ll_coupon_question, "field 'llCouponQuestion'");
    target.llCouponQuestion = finder.castView(view, R.id.ll_coupon_question, "field 'llCouponQuestion'");
    // The id join_counpon and the field mJoinCounpon must match the activity's spellings exactly.
    // Renaming either side breaks the lookup or the assignment.
    view = finder.findRequiredView(source, R.id.join_counpon, "field 'mJoinCounpon'");
    target.mJoinCounpon = finder.castView(view, R.id.join_counpon, "field 'mJoinCounpon'");
  }

  /**
   * Nulls each field bound above, in the same order, so the target no longer holds its views after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etCode = null;
    target.tvCodeOk = null;
    target.tvTicket = null;
    target.ivTicketQuestion = null;
    target.tvSeeOldTicket = null;
    target.llTicket = null;
    target.tvCoupon = null;
    target.ivCouponQuestion = null;
    target.tvSeeOldCoupon = null;
    target.llCoupon = null;
    target.tvTicketQuestion = null;
    target.tvCouponQuestion = null;
    target.svContainer = null;
    target.pbLoading = null;
    target.emptyLayout = null;
    target.llTicketQuestion = null;
    target.llCouponQuestion = null;
    target.mJoinCounpon = null;
  }
}
