/*
 * Binds the splash screen's countdown text, its container, the splash image and the logo onto the
 * activity's fields, and clears them again. bind looks up each view by id as required and casts it
 * to its field's type, and unbind sets the same four fields to null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SplashActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails, naming the field, if the layout lacks that id. After this returns,
   * the target can use all four fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.iv_splash_img, "field 'ivSplashImg'");
    target.ivSplashImg = finder.castView(view, R.id.iv_splash_img, "field 'ivSplashImg'");
    view = finder.findRequiredView(source, R.id.iv_splash_logo, "field 'ivSplashLogo'");
    target.ivSplashLogo = finder.castView(view, R.id.iv_splash_logo, "field 'ivSplashLogo'");
  }

  /**
   * Nulls the same fields bind set, so the activity no longer refers to the views afterwards.
   */
  @Override public void unbind(T target) {
    target.mTime = null;
    target.mTimeLayout = null;
    target.ivSplashImg = null;
    target.ivSplashLogo = null;
  }
}
