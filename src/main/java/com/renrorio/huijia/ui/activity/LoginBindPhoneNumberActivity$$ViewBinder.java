/*
 * Copies the views of this activity's layout into its fields and later clears them again. bind
 * looks up each resource id with findRequiredView, then castView casts the found view to the
 * field's declared type. The quoted field name is passed to the finder as the description of the
 * lookup. unbind nulls the same thirteen fields that bind assigned.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.LoginTipDrawerUp;

public class LoginBindPhoneNumberActivity$$ViewBinder<T extends LoginBindPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails during binding
   * instead of leaving a field null for later code to trip over. source is whatever the finder
   * searches, for the activity that is its own view hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.iv_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'");
    target.mCivUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'mCivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.et_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.iv_alert, "field 'mAlert'");
    target.mAlert = finder.castView(view, R.id.iv_alert, "field 'mAlert'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.et_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.tv_send_code, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.tv_voice_tip, "field 'mVoiceTip'");
    target.mVoiceTip = finder.castView(view, R.id.tv_voice_tip, "field 'mVoiceTip'");
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mVoice'");
    target.mVoice = finder.castView(view, R.id.tv_voice, "field 'mVoice'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mVoiceLayout'");
    target.mVoiceLayout = finder.castView(view, R.id.ll_voice, "field 'mVoiceLayout'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'mCodeLogin'");
    target.mCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'mCodeLogin'");
    view = finder.findRequiredView(source, R.id.drawer_tip, "field 'mDrawerTip'");
    target.mDrawerTip = finder.castView(view, R.id.drawer_tip, "field 'mDrawerTip'");
    // This binds the ViewStub itself, not the layout it will inflate. initAlertView inflates it
    // later, so the stub must already be bound when the first alert arrives.
    view = finder.findRequiredView(source, R.id.vs_alert, "field 'vsAlert'");
    target.vsAlert = finder.castView(view, R.id.vs_alert, "field 'vsAlert'");
  }

  /**
   * Only the thirteen bound fields are cleared. Fields the activity creates on its own, such as
   * the inflated alert views, are not touched here.
   */
  @Override public void unbind(T target) {
    target.mClose = null;
    target.mCivUserAvatar = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mAlert = null;
    target.mCode = null;
    target.mSendCode = null;
    target.mVoiceTip = null;
    target.mVoice = null;
    target.mVoiceLayout = null;
    target.mCodeLogin = null;
    target.mDrawerTip = null;
    target.vsAlert = null;
  }
}
