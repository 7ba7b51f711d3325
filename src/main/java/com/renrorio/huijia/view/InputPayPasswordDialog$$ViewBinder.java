/*
 * Fills the eight view fields of an InputPayPasswordDialog from its inflated layout and clears
 * them on unbind. Every lookup is required, so a layout without any listed id makes bind fail
 * rather than leave a field null.
 */
package com.renrorio.huijia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class InputPayPasswordDialog$$ViewBinder<T extends InputPayPasswordDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-then-cast pair checks the view against the field's type, so PayEditText_pay must be
   * a SeparatedEditText; the quoted name appears only in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  /**
   * Runs from onDestroyView; after it, the dialog's clearText sees a null mPayEditTextPay and does
   * nothing.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTipText = null;
    target.mContent = null;
    target.mPayEditTextPay = null;
    target.mOk = null;
    target.mForgetPwd = null;
    target.mLayout = null;
    target.mIvCloseDialog = null;
  }
}
