/*
 * Binds eight views from the risk-control layout into RiskControlActivity's fields by resource id,
 * and clears them again on unbind. bind fills the fields that the activity's onCreate, listeners
 * and countdown code then use, and unbind drops those same eight references.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class RiskControlActivity$$ViewBinder<T extends RiskControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field it looks up the id in source with findRequiredView, then castView casts the
   * result to the field's widget type. The quoted "field '…'" text names the field in any error
   * the finder raises when a view is missing or has the wrong type. The eight lookups do not
   * depend on each other, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.i_iv_risk_control_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) finder.castView(view, R.id.i_iv_risk_control_finish, "field 'ivFinish'");
    view = (View) finder.findRequiredView(source, R.id.i_tv_risk_control_tip0, "field 'tvTip0'");
    target.tvTip0 = (TextView) finder.castView(view, R.id.i_tv_risk_control_tip0, "field 'tvTip0'");
    view = (View) finder.findRequiredView(source, R.id.i_et_risk_control_input_verify_code, "field 'etInputVerifyCode'");
    target.etInputVerifyCode = (EditText) finder.castView(view, R.id.i_et_risk_control_input_verify_code, "field 'etInputVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.i_tv_risk_control_get_sms_verify_code, "field 'tvGetSmsVerifyCode'");
    target.tvGetSmsVerifyCode = (TextView) finder.castView(view, R.id.i_tv_risk_control_get_sms_verify_code, "field 'tvGetSmsVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.i_tv_risk_control_voice_tip1, "field 'tvVoiceTip1'");
    target.tvVoiceTip1 = (TextView) finder.castView(view, R.id.i_tv_risk_control_voice_tip1, "field 'tvVoiceTip1'");
    view = (View) finder.findRequiredView(source, R.id.i_tv_risk_control_get_voice_verify_code, "field 'tvGetVoiceVerifyCode'");
    target.tvGetVoiceVerifyCode = (TextView) finder.castView(view, R.id.i_tv_risk_control_get_voice_verify_code, "field 'tvGetVoiceVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.i_btn_risk_control_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.i_btn_risk_control_submit, "field 'btnSubmit'");
    view = (View) finder.findRequiredView(source, R.id.i_ll_risk_control_voice_verify_code, "field 'llVoiceVerifyCode'");
    target.llVoiceVerifyCode = (LinearLayout) finder.castView(view, R.id.i_ll_risk_control_voice_verify_code, "field 'llVoiceVerifyCode'");
  }

  /**
   * Sets to null exactly the fields that bind assigned. Any field later added to bind should also
   * be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivFinish = null;
    target.tvTip0 = null;
    target.etInputVerifyCode = null;
    target.tvGetSmsVerifyCode = null;
    target.tvVoiceTip1 = null;
    target.tvGetVoiceVerifyCode = null;
    target.btnSubmit = null;
    target.llVoiceVerifyCode = null;
  }
}
