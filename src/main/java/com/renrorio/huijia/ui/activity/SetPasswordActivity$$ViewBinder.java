/*
 * Binds the five views of the set-password screen onto the activity's fields and releases them
 * again. bind looks up each required view by id in the source and casts it to its field's type,
 * and unbind nulls the same five fields so the activity stops holding them.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SetPasswordActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, with the quoted
   * field name in the error, before the activity uses any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_viewpassword, "field 'cbViewpassword'");
    target.cbViewpassword = finder.castView(view, R.id.cb_viewpassword, "field 'cbViewpassword'");
    view = finder.findRequiredView(source, R.id.et_repassword, "field 'etRepassword'");
    target.etRepassword = finder.castView(view, R.id.et_repassword, "field 'etRepassword'");
    view = finder.findRequiredView(source, R.id.cb_viewrepassword, "field 'cbViewrepassword'");
    target.cbViewrepassword = finder.castView(view, R.id.cb_viewrepassword, "field 'cbViewrepassword'");
  }

  /**
   * Clears exactly the fields bind set, so after unbinding every field read gives null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etPassword = null;
    target.cbViewpassword = null;
    target.etRepassword = null;
    target.cbViewrepassword = null;
  }
}
