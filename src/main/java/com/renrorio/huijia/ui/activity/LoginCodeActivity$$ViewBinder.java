/*
 * Connects LoginCodeActivity's view fields to the views in its layout. bind looks up each id in
 * source through the ButterKnife Finder, casts the found view to the field's type and stores it on
 * the target. unbind clears the same fourteen fields to null. The ids match the @Bind annotations
 * on the activity's fields, so a field added there needs a matching lookup and cast here and a
 * null assignment in unbind.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class LoginCodeActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.LoginCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in order. findRequiredView fails at the first id missing from source and uses
   * the quoted field description in its error, so one missing view stops binding and leaves the
   * later fields unset. The layout must already be set on source before this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_iv_login_code_close_all, "field 'ivCloseAll'");
    // castView converts the plain View to the field's declared type, here ImageView. A layout
    // element of another type makes the cast fail instead of being assigned.
    target.ivCloseAll = finder.castView(view, R.id.i_iv_login_code_close_all, "field 'ivCloseAll'");
    view = finder.findRequiredView(source, R.id.i_drawer_login_code_tip, "field 'drawerTip'");
    target.drawerTip = finder.castView(view, R.id.i_drawer_login_code_tip, "field 'drawerTip'");
    view = finder.findRequiredView(source, R.id.i_et_login_code_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.i_et_login_code_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.i_iv_login_code_alert, "field 'ivAlert'");
    target.ivAlert = finder.castView(view, R.id.i_iv_login_code_alert, "field 'ivAlert'");
    view = finder.findRequiredView(source, R.id.i_et_login_code_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.i_et_login_code_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.i_tv_login_code_send_code, "field 'tvSendCode'");
    target.tvSendCode = finder.castView(view, R.id.i_tv_login_code_send_code, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.i_tv_login_code_voice_tip, "field 'tvVoiceTip'");
    target.tvVoiceTip = finder.castView(view, R.id.i_tv_login_code_voice_tip, "field 'tvVoiceTip'");
    view = finder.findRequiredView(source, R.id.i_tv_login_code_voice, "field 'tvVoice'");
    target.tvVoice = finder.castView(view, R.id.i_tv_login_code_voice, "field 'tvVoice'");
    view = finder.findRequiredView(source, R.id.i_btn_login_code_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.i_btn_login_code_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.i_tv_login_code_psw, "field 'tvPsw'");
    target.tvPsw = finder.castView(view, R.id.i_tv_login_code_psw, "field 'tvPsw'");
    view = finder.findRequiredView(source, R.id.i_tv_code_login_font1, "field 'tvFont1'");
    target.tvFont1 = finder.castView(view, R.id.i_tv_code_login_font1, "field 'tvFont1'");
    view = finder.findRequiredView(source, R.id.i_tv_login_code_user_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.i_tv_login_code_user_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.i_vs_login_code_alert, "field 'vsAlert'");
    // vsAlert holds the ViewStub placeholder itself, not the hint layout it can inflate. The
    // activity inflates that layout later and keeps it in its own field.
    target.vsAlert = finder.castView(view, R.id.i_vs_login_code_alert, "field 'vsAlert'");
    view = finder.findRequiredView(source, R.id.ll_voice_layout, "field 'llVoiceLayout'");
    target.llVoiceLayout = finder.castView(view, R.id.ll_voice_layout, "field 'llVoiceLayout'");
  }

  /**
   * Clears every field that bind set, so the activity no longer refers to its views after
   * unbinding. Views the activity creates itself, such as the inflated alert hint, are not touched
   * here.
   */
  @Override public void unbind(T target) {
    target.ivCloseAll = null;
    target.drawerTip = null;
    target.etPhone = null;
    target.ivAlert = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvVoiceTip = null;
    target.tvVoice = null;
    target.btnLogin = null;
    target.tvPsw = null;
    target.tvFont1 = null;
    target.tvXieyi = null;
    target.vsAlert = null;
    target.llVoiceLayout = null;
  }
}
