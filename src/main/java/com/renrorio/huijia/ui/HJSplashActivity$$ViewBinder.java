/*
 * Connects the splash activity's image view: bind looks up the required view with the splash image
 * id and stores it in ivImg, and unbind sets that field back to null.
 */
package com.renrorio.huijia.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HJSplashActivity$$ViewBinder<T extends HJSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_iv_splash_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.i_iv_splash_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
  }
}
