/*
 * Connects FindPwdActivity to its layout for ButterKnife. bind looks up ten views by resource id
 * in the source and stores each one, cast to its field type, on the target. unbind sets the same
 * ten fields back to null. The quoted field descriptions only appear in the error the finder
 * raises when a lookup fails.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.LoginTipDrawerUp;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView and then castView. If a view is missing, or is of a
   * different class, the finder throws. So the layout must hold all ten ids with matching types,
   * including the custom LoginTipDrawerUp.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close1, "field 'ivClose1'");
    target.ivClose1 = (ImageView) finder.castView(view, R.id.iv_close1, "field 'ivClose1'");
    view = finder.findRequiredView(source, R.id.iv_close2, "field 'ivClose2'");
    target.ivClose2 = (ImageView) finder.castView(view, R.id.iv_close2, "field 'ivClose2'");
    view = finder.findRequiredView(source, R.id.drawer_tip, "field 'drawerTip'");
    target.drawerTip = (LoginTipDrawerUp) finder.castView(view, R.id.drawer_tip, "field 'drawerTip'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode'");
    target.tvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivPwdEye'");
    target.ivPwdEye = (ImageView) finder.castView(view, R.id.iv_pwd_eye, "field 'ivPwdEye'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = (TextView) finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'");
  }

  /**
   * Clears exactly the fields that bind filled. After this call the activity's view fields are
   * null and must not be used.
   */
  @Override public void unbind(T target) {
    target.ivClose1 = null;
    target.ivClose2 = null;
    target.drawerTip = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPwd = null;
    target.ivPwdEye = null;
    target.tvCommit = null;
    target.tvFindPwd = null;
  }
}
