/*
 * Binds the password login screen's views into the activity's fields and clears them again. bind
 * looks up each view by its resource id in the source and casts it to the type of the field it
 * fills. unbind sets the same eleven fields back to null. The quoted field name in each call is
 * only used as the label in the error ButterKnife raises when a required view is missing or has
 * the wrong type.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.LoginTipDrawerUp;

public class PwdLoginActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.PwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires the view to exist in the layout, so a missing id fails here at bind
    // time rather than later as a null field in the activity.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.drawer_tip, "field 'drawerTip'");
    target.drawerTip = finder.castView(view, R.id.drawer_tip, "field 'drawerTip'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivPwdEye'");
    target.ivPwdEye = finder.castView(view, R.id.iv_pwd_eye, "field 'ivPwdEye'");
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'");
    view = finder.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    target.tvPwdLogin = finder.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin'");
    target.tvCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_xieyi_tip, "field 'tvXieyiTip'");
    target.tvXieyiTip = finder.castView(view, R.id.tv_xieyi_tip, "field 'tvXieyiTip'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.ll_xieyi, "field 'llXieyi'");
    target.llXieyi = finder.castView(view, R.id.ll_xieyi, "field 'llXieyi'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eleven fields set in bind, so the activity no longer holds its views
    // after unbinding.
    target.ivClose = null;
    target.drawerTip = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivPwdEye = null;
    target.tvFindPwd = null;
    target.tvPwdLogin = null;
    target.tvCodeLogin = null;
    target.tvXieyiTip = null;
    target.tvXieyi = null;
    target.llXieyi = null;
  }
}
