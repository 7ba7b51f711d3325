/*
 * Binds the ten view fields of a PayPasswordDialogView from its content layout and releases them
 * on unbind. Each id is required, so a layout missing one fails the bind instead of leaving a null
 * field.
 */
package com.renrorio.huijia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class PayPasswordDialogView$$ViewBinder<T extends PayPasswordDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Here the source is the inflated content layout passed to ButterKnife.bind, not an activity, so
   * lookups search only that view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // The castView step checks the found view against the field's declared type, so the view id
    // must be a TextView and PayEditText_pay a PayEditTextDialog.
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    target.mPayEditTextPay = finder.castView(view, R.id.PayEditText_pay, "field 'mPayEditTextPay'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.tv_ok, "field 'mOk'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd'");
    target.mForgetPwd = finder.castView(view, R.id.forget_pwd, "field 'mForgetPwd'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    target.mIvCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rl_root_view, "field 'mRootView'");
  }

  /**
   * Nulls every field set in bind, so any later use of the target's views would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mView = null;
    target.mTitle = null;
    target.mTipText = null;
    target.mContent = null;
    target.mPayEditTextPay = null;
    target.mOk = null;
    target.mForgetPwd = null;
    target.mLayout = null;
    target.mIvCloseDialog = null;
    target.mRootView = null;
  }
}
