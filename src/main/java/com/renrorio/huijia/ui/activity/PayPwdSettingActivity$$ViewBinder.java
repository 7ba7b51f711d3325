/*
 * Connects PayPwdSettingActivity's views to its fields through ButterKnife. bind looks up each
 * view by resource id in the given source, casts it to the field's declared type and stores it. It
 * also hooks the commit button to the activity's onClick. unbind nulls the same thirteen fields.
 * bind must run before any of these fields is read.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class PayPwdSettingActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.PayPwdSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a view missing from the layout makes the finder fail with the
   * description string naming that field. The first missing id in this order is the one reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found View to the field's declared type. The id and description are
    // passed again so that a type mismatch reports the same field.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    target.mPayEditTextPay = finder.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    view = finder.findRequiredView(source, R.id.PayEditText_pay_2, "field 'mPayEditTextPay2'");
    target.mPayEditTextPay2 = finder.castView(view, R.id.PayEditText_pay_2, "field 'mPayEditTextPay2'");
    // This one view feeds both a field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    // The debouncing listener drops repeat clicks that land before it re-enables itself, so a fast
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    // mTitleLine is declared as a plain View, so the found view is stored without a cast.
    target.mTitleLine = view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.no_dish_list_img, "field 'mNoDishListImg'");
    target.mNoDishListImg = finder.castView(view, R.id.no_dish_list_img, "field 'mNoDishListImg'");
    view = finder.findRequiredView(source, R.id.no_dish_list_text, "field 'mNoDishListText'");
    target.mNoDishListText = finder.castView(view, R.id.no_dish_list_text, "field 'mNoDishListText'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'mNoLayout'");
    target.mNoLayout = finder.castView(view, R.id.no_layout, "field 'mNoLayout'");
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
  }

  /**
   * Nulls every field that bind set, in the same order. The click listener attached to the commit
   * view is not removed here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mPayEditTextPay = null;
    target.mPayEditTextPay2 = null;
    target.mTvCommit = null;
    target.mTitleBar = null;
    target.mTitleLine = null;
    target.mScroll = null;
    target.mNoDishListImg = null;
    target.mNoDishListText = null;
    target.mTvPay = null;
    target.mNoLayout = null;
    target.mTipText = null;
  }
}
