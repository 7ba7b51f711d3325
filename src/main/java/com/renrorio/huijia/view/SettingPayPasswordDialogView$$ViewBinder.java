/*
 * Looks up the ten views that SettingPayPasswordDialogView binds by resource id in its inflated
 * content layout, casts each, and stores it in the matching field. The description strings name
 * the field for the error raised when an id is missing. unbind sets all ten fields to null.
 * Nothing in the shown dialog view calls unbind, so the fields stay set for the life of the
 * instance.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SettingPayPasswordDialogView$$ViewBinder<T extends SettingPayPasswordDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field order, so a missing id leaves the fields before it set and those
   * after it untouched.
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
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    // The view with id view is cast to TextView, so the layout element with that id must be a
    // TextView or subclass.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
  }

  /**
   * After this, any show, hide or listener setter on the target would throw on the null fields.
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
    target.mRlRootView = null;
    target.mView = null;
  }
}
