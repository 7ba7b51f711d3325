/*
 * Connects each @Bind field of KitchenTitle to its view in the inflated title layout, and clears
 * those six fields again in unbind.
 */
package com.renrorio.huijia.view.KitchenDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenTitle$$ViewBinder<T extends KitchenTitle> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail at bind time, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // No cast is needed here because viewTitleLine is declared as a plain View.
    target.viewTitleLine = view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_go_home_white, "field 'ivGoHomeWhite'");
    target.ivGoHomeWhite = finder.castView(view, R.id.iv_go_home_white, "field 'ivGoHomeWhite'");
    view = finder.findRequiredView(source, R.id.iv_go_home, "field 'ivGoHome'");
    target.ivGoHome = finder.castView(view, R.id.iv_go_home, "field 'ivGoHome'");
  }

  /**
   * Only nulls the title bar's references; the views stay as they are.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.viewTitleLine = null;
    target.rlTitle = null;
    target.ivGoHomeWhite = null;
    target.ivGoHome = null;
  }
}
