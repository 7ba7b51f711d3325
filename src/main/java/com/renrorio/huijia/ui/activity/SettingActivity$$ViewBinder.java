/*
 * Wires the settings screen's views into a SettingActivity and reads two colors for it. bind takes
 * a view source and looks up each required view by its resource id. It casts each view to the
 * field's declared type and writes it straight into the target's field, then reads two colors from
 * the source's context resources. unbind undoes the view part by setting every view field back to
 * null, so bind must run before the fields are used and unbind only after the views are no longer
 * needed.
 */
package com.renrorio.huijia.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ContainsEmojiEditText2;
import com.renrorio.huijia.view.HJTextView;

/**
 * T is limited to SettingActivity or a subclass so the activity's package-private fields can be
 * assigned directly from this class, which sits in the same package.
 */
public class SettingActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines repeats one pattern. findRequiredView throws an exception naming the field
   * description if the id is absent from source, and castView throws likewise if the found view is
   * not of the field's type. A layout missing any of these twenty-two ids stops binding at that
   * point, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the most recently found view until it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (HJTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (HJTextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
    target.civUserAvatar = (CircularImageView) finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_editavatar_tip, "field 'tvEditavatarTip'");
    target.tvEditavatarTip = (HJTextView) finder.castView(view, R.id.tv_editavatar_tip, "field 'tvEditavatarTip'");
    view = finder.findRequiredView(source, R.id.tv_nickname_tip, "field 'tvNicknameTip'");
    target.tvNicknameTip = (HJTextView) finder.castView(view, R.id.tv_nickname_tip, "field 'tvNicknameTip'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (ContainsEmojiEditText2) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_gender_tip, "field 'tvGenderTip'");
    target.tvGenderTip = (HJTextView) finder.castView(view, R.id.tv_gender_tip, "field 'tvGenderTip'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = (HJTextView) finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_agerange_tip, "field 'tvAgerangeTip'");
    target.tvAgerangeTip = (HJTextView) finder.castView(view, R.id.tv_agerange_tip, "field 'tvAgerangeTip'");
    view = finder.findRequiredView(source, R.id.tv_agerange, "field 'tvAgerange'");
    target.tvAgerange = (HJTextView) finder.castView(view, R.id.tv_agerange, "field 'tvAgerange'");
    view = finder.findRequiredView(source, R.id.tv_profession_tip, "field 'tvProfessionTip'");
    target.tvProfessionTip = (HJTextView) finder.castView(view, R.id.tv_profession_tip, "field 'tvProfessionTip'");
    view = finder.findRequiredView(source, R.id.et_profession, "field 'etProfession'");
    target.etProfession = (EditText) finder.castView(view, R.id.et_profession, "field 'etProfession'");
    view = finder.findRequiredView(source, R.id.tv_hometown_tip, "field 'tvHometownTip'");
    target.tvHometownTip = (HJTextView) finder.castView(view, R.id.tv_hometown_tip, "field 'tvHometownTip'");
    view = finder.findRequiredView(source, R.id.tv_hometown, "field 'tvHometown'");
    target.tvHometown = (HJTextView) finder.castView(view, R.id.tv_hometown, "field 'tvHometown'");
    view = finder.findRequiredView(source, R.id.tv_password_tip, "field 'tvPasswordTip'");
    target.tvPasswordTip = (HJTextView) finder.castView(view, R.id.tv_password_tip, "field 'tvPasswordTip'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = (HJTextView) finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout'");
    target.tvLogout = (HJTextView) finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view = finder.findRequiredView(source, R.id.tv_taste_tip, "field 'tvTasteTip'");
    target.tvTasteTip = (HJTextView) finder.castView(view, R.id.tv_taste_tip, "field 'tvTasteTip'");
    view = finder.findRequiredView(source, R.id.tv_taste, "field 'tvTaste'");
    target.tvTaste = (HJTextView) finder.castView(view, R.id.tv_taste, "field 'tvTaste'");
    view = finder.findRequiredView(source, R.id.account_tip, "field 'mAccountTip'");
    target.mAccountTip = (HJTextView) finder.castView(view, R.id.account_tip, "field 'mAccountTip'");
    view = finder.findRequiredView(source, R.id.account_state, "field 'mAccountState'");
    target.mAccountState = (HJTextView) finder.castView(view, R.id.account_state, "field 'mAccountState'");
    // The colors come from the context behind source, not from a view, and are copied into plain
    // int fields, so they keep their values after unbind.
    Resources res = finder.getContext(source).getResources();
    target.lightGrayColor = res.getColor(R.color.color_d0d0d0);
    target.mediumGrayColor = res.getColor(R.color.color_909090);
  }

  /**
   * Clears only the twenty-two view fields; lightGrayColor and mediumGrayColor are primitive ints
   * and are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.civUserAvatar = null;
    target.tvEditavatarTip = null;
    target.tvNicknameTip = null;
    target.etNickname = null;
    target.tvGenderTip = null;
    target.tvGender = null;
    target.tvAgerangeTip = null;
    target.tvAgerange = null;
    target.tvProfessionTip = null;
    target.etProfession = null;
    target.tvHometownTip = null;
    target.tvHometown = null;
    target.tvPasswordTip = null;
    target.tvPassword = null;
    target.tvLogout = null;
    target.tvTasteTip = null;
    target.tvTaste = null;
    target.mAccountTip = null;
    target.mAccountState = null;
  }
}
